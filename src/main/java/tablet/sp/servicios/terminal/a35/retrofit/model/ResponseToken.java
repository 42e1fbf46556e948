package tablet.sp.servicios.terminal.a35.retrofit.model;

/**
 * Token reply model without annotations, so Gson maps JSON keys by exact field name.
 */
public class ResponseToken {
    public int statusCode;

    public String name;
    public String code;
    public String message;
    public boolean isOperational;

    public Data response;
    public class Data {
        public int expiresIn;
        public String token;
    }
}
