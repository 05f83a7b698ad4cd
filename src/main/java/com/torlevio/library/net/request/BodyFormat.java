/*
 * Enumerates request body formats, plus nested compression, transfer-mode and HTTP-method choices
 * that HTTP requests select from.
 */
package com.torlevio.library.net.request;

public enum BodyFormat {
    JSON,
    XML,
    CONTENT,
    FILE,
    RAWSTREAM;

    public enum Compression {
        NONE,
        GZIP
    }

    public enum TransferMode {
        /**
         * HttpRequest reports POST as its method whenever its mode is UPLOAD.
         */
        UPLOAD,
        DOWNLOAD,
        CDATA
    }

    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }
}
