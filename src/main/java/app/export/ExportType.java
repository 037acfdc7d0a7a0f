package app.export;

/**
 * The formats a circuit picture is written in; also the qualifier of each exporter.
 */
public enum ExportType {
    PNG,
    JPG,
    PDF,
    THUMBNAIL
}
