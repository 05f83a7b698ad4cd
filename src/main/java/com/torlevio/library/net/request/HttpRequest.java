package com.torlevio.library.net.request;

import com.torlevio.library.request.core.AbstractRequest;
import com.torlevio.library.request.core.RequestType;
import com.torlevio.library.request.core.StatusCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Represents an HTTP request to be sent
 */
public class HttpRequest extends AbstractRequest {

    /**
     * Shared by all instances and atomic, so concurrent constructions never share an id. Ids start
     * at 1 and wrap to negative after Integer.MAX_VALUE.
     */
    private static AtomicInteger idCounter = new AtomicInteger(1);

    private String url;
    private String body;
    private BodyFormat.HttpMethod method = BodyFormat.HttpMethod.POST;

    /**
     * Holds only non-file parameters; files go to keys and values but never here.
     */
    protected Map<String, Object> params = new HashMap<>();
    /**
     * Kept parallel to keys by index: entry i of values belongs to entry i of keys.
     */
    protected List<Object> values = new ArrayList<>();
    protected List<String> keys = new ArrayList<>();

    private String charset = "UTF-8";

    private BodyFormat format = BodyFormat.JSON;
    private BodyFormat.TransferMode mode = BodyFormat.TransferMode.CDATA;

    private int connectTimeout = 60000;
    private int readTimeout = 60000;

    private BodyFormat.Compression requestCompression = BodyFormat.Compression.NONE;
    private BodyFormat.Compression responseCompression = BodyFormat.Compression.NONE;

    private Map<String, String> headers = new HashMap<>();

    /**
     * Instantiates a new <CODE>HttpRequest</CODE> object
     *
     * @param result   callback notified about the request
     */
    public HttpRequest(StatusCallback result) {
        super(result);

        // Ids are per process only, e.g. the first three requests get "1", "2", "3".
        requestId = String.valueOf(idCounter.getAndIncrement());
    }


    /**
     * Retrieves the type of this request
     * @return type of the request.HTTP
     */
    @Override
    public RequestType getType() {
        return RequestType.HTTP;
    }

    /**
     * Retrieves the URL of the HTTP request
     * @return HTTP URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set the URL of the HTTP request
     * @param url HTTP URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * retrieves the HTTP method for the request
     * @return HTTP method
     */
    public BodyFormat.HttpMethod getMethod() {
        // Once a file has been added, the mode is UPLOAD and POST wins over any method given to
        // setMethod.
        return (BodyFormat.TransferMode.UPLOAD == mode ? BodyFormat.HttpMethod.POST : method);
    }


    /**
     * Set the HTTP method for the request
     * @param method HTTP method
     */
    public void setMethod(BodyFormat.HttpMethod method) {
        this.method = method;
    }

    /**
     * Get the charset for the request
     * @return the charset for the request
     */
    public String getCharset() {
        return charset;
    }

    /**
     * Set the charset for the request
     * @param charset The charset for the request
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * Retrieves the request body format. Default is JSON.
     * @return Request format which is amongst the values defined within {@link BodyFormat}.
     */
    public BodyFormat getFormat() {
        return format;
    }

    /**
     * Set the request body format. Default is JSON.
     * @param format Request format which is amongst the values defined within {@link BodyFormat}.
     */
    public void setFormat(BodyFormat format) {
        this.format = format;
    }

    /**
     * Add request parameter to be used during a standard request with key and value.
     * @param key key of the request parameter.
     * @param value value of the request parameter.
     */
    public void addParam(String key, Object value) {
        // File values are routed to addFile so that they switch the mode to UPLOAD and stay out of
        // params.
        if (value instanceof File){
            addFile(key, (File) value);
        }else{
            // A repeated key is appended again to both lists, while params keeps only the last
            // value for it.
            keys.add( key);
            values.add( value );
            params.put(key, value);
        }
    }

    /**
     * Add file parameter to be used during a standard request with key and value.
     * @param key key of the file parameter.
     * @param file file to be added.
     */
    public void addFile(String key, File file) {
        keys.add( key);
        values.add( file );
        // Nothing here resets the mode, so a single file keeps the request in UPLOAD for good.
        mode = BodyFormat.TransferMode.UPLOAD;
    }

    /**
     * Add a request header for the HTTP request
     * @param key header key.
     * @param value header value.
     */
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public boolean hasHeaders() {
        return !headers.isEmpty();
    }


    public Map<String, String> getHeaders(){
        // Returns the live map, so changes made by the caller change the headers that get sent.
        return headers;
    }

    /**
     * Returns the total size of the files that will be uploaded as part of
     *  an upload request
     * @return the total upload size if request is of type UPLOAD. Zero otherwise.
     */
    public long getUploadSize() {
        long uploadSize = 0;

        // Outside UPLOAD the result is always 0, even if the values list holds files.
        if(mode == BodyFormat.TransferMode.UPLOAD) {
            for(Object p: values) {
                // Sums the file lengths, e.g. files of 100 and 250 bytes give 350. A missing file
                // counts as 0, as File.length() returns.
                uploadSize = ((null != p) && (p instanceof File)) ? uploadSize + ((File)p).length() : uploadSize;
            }
        }

        return uploadSize;
    }

    /**
     * Returns true if the request has key-value pairs
     * @return true if the request has parameters to be sent
     */
    public boolean hasValues() {
        return !values.isEmpty();
    }

    protected List<Object> getValues() {
        return values;
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    protected List<String> getKeys(){
        return keys;
    }

    /**
     * Retrieves the request body.
     * @return Request body.
     */
    public String getBody() {
        return body;
    }

    /**
     * Set the request body.
     * @param body Request body.
     */
    public void setBody( String body ) {
        this.body = body;
    }


    /**
     * Retrieves the transfer mode, which is UPLOAD if there are files to be sent,
     * or CDATA otherwise.
     *
     * @return The transfer mode
     */
    public BodyFormat.TransferMode getMode() {
        return mode;
    }

    /**
     * Retrieves the connection timeout period in milliseconds
     * @return the connection timeout period in milliseconds
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Retrieves the read timeout period in milliseconds
     * @return the read timeout period in milliseconds
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Checks whether the request data will be GZIP compressed
     * @return GZIP if request data will be GZIP compressed. NONE if not.
     */
    public BodyFormat.Compression getRequestCompression() {
        return requestCompression;
    }

    /**
     * Checks whether the response data is GZIP compressed
     * @return GZIP if response data is GZIP compressed. NONE if not.
     */
    public BodyFormat.Compression getResponseCompression() {
        return responseCompression;
    }

}
