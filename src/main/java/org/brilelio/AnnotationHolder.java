/*
 * Declares seventeen empty marker annotations nested in one class. None has members, and with no
 * @Retention each keeps the default class-file retention, so reflection cannot see them at
 * runtime.
 */
package org.brilelio;

/** Holder for empty marker annotations. */
public class AnnotationHolder {
  public @interface Alpha {}

  public @interface Beta {}

  public @interface Gamma {}

  public @interface Delta {}

  public @interface Epsilon {}

  public @interface Zeta {}

  public @interface Eta {}

  public @interface Theta {}

  public @interface Iota {}

  public @interface Kappa {}

  public @interface Lambda {}

  public @interface Mu {}

  public @interface Nu {}

  public @interface Xi {}

  public @interface Omicron {}

  public @interface Pi {}

  public @interface Rho {}
}
