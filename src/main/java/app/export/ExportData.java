/*
 * Value object pairing a destination Uri with an export type. Equality and hashing both use the
 * two fields.
 */
package app.export;

import android.net.Uri;

import java.util.Objects;

public final class ExportData {
    public final Uri uriToSave;
    public final ExportType type;

    public ExportData(Uri uriToSave, ExportType type) {
        this.uriToSave = uriToSave;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExportData)) {
            return false;
        }
        ExportData other = (ExportData) o;
        // Objects.equals lets two null Uris count as equal.
        if (!Objects.equals(uriToSave, other.uriToSave)) {
            return false;
        }
        return type == other.type;
    }

    @Override
    public int hashCode() {
        // Needs both fields non-null. The Uri hash is multiplied by 31 before the type's hash is
        // added.
        return type.hashCode() + uriToSave.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "ExportData(uriToSave=" + uriToSave + ", type=" + type + ")";
    }
}
