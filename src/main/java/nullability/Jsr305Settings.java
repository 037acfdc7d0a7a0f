/*
 * Holds nullability report levels: a global level, a migration level and a per-annotation level
 * map, plus a derived flag. The flag is true only when both levels are IGNORE. equals, hashCode
 * and toString cover the two levels and the map; they leave out ignoresAll, since it follows from
 * the two levels.
 */
package nullability;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel;

import kotlin.jvm.internal.Intrinsics;

public final class Jsr305Settings {

   public final ReportLevel globalLevel;
   public final ReportLevel migrationLevel;
   public final Map<FqName, ReportLevel> userDefinedLevelForSpecificAnnotation;
   /**
    * Example: IGNORE with IGNORE gives true; IGNORE with any other migration level, including
    * null, gives false.
    */
   public final boolean ignoresAll;


   public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
      // No constructor here accepts per-annotation levels, so this map is always EmptyMap.INSTANCE.
      Map emptyMap = MapsKt.emptyMap();
      this.globalLevel = globalLevel;
      this.migrationLevel = migrationLevel;
      this.userDefinedLevelForSpecificAnnotation = emptyMap;
      ReportLevel ignore = ReportLevel.IGNORE;
      boolean ignoresAll;
      // Enum constants are singletons, so identity comparison is enough here.
      if(globalLevel == ignore && migrationLevel == ignore) {
         ignoresAll = true;
      } else {
         ignoresAll = false;
      }

      this.ignoresAll = ignoresAll;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Jsr305Settings)) {
         return false;
      } else {
         Jsr305Settings settings = (Jsr305Settings)other;
         ReportLevel level = this.globalLevel;
         ReportLevel otherLevel = settings.globalLevel;
         // Levels are compared by identity, which matches equality for enum constants; a null
         // level equals only null.
         if(level != otherLevel) {
            return false;
         } else {
            level = this.migrationLevel;
            otherLevel = settings.migrationLevel;
            if(level != otherLevel) {
               return false;
            } else {
               Map levels = this.userDefinedLevelForSpecificAnnotation;
               Map otherLevels = settings.userDefinedLevelForSpecificAnnotation;
               // areEqual is a null-safe equals, so two empty maps compare equal.
               return Intrinsics.areEqual(levels, otherLevels);
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int globalHash = this.globalLevel.hashCode();
      ReportLevel migrationLevel = this.migrationLevel;
      int migrationHash;
      if(migrationLevel == null) {
         migrationHash = 0;
      } else {
         migrationHash = migrationLevel.hashCode();
      }

      // Combines the parts as (global * 31 + migration) * 31 + map hash. Each part matches a field
      // that equals compares, so equal settings hash alike.
      return this.userDefinedLevelForSpecificAnnotation.hashCode() + (globalHash * 31 + migrationHash) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints the three compared fields in declaration order; ignoresAll is not included.
      builder.append("Jsr305Settings(globalLevel=");
      builder.append(this.globalLevel);
      builder.append(", migrationLevel=");
      builder.append(this.migrationLevel);
      builder.append(", userDefinedLevelForSpecificAnnotation=");
      builder.append(this.userDefinedLevelForSpecificAnnotation);
      builder.append(')');
      return builder.toString();
   }

   public Jsr305Settings() {
      throw null;
   }
}
