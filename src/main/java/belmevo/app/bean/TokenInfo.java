/*
 * Read only by Gson, which fills the private fields directly; there are no setters, and any key
 * missing from the reply leaves its field null.
 */
package belmevo.app.bean;

/**
 * The translate token reply as Gson reads it: {"token":..,"error":..,"serverTime":..,"localTime":..}, times "yyyy-MM-dd HH:mm:ss".
 */
public class TokenInfo {
    private String token;
    private String error;
    private String serverTime;
    private String localTime;

    public String getToken() {
        return token;
    }

    public String getError() {
        return error;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getLocalTime() {
        return localTime;
    }
}
