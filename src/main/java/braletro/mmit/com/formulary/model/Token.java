package braletro.mmit.com.formulary.model;

import braletro.mmit.com.formulary.Interfaces.RemoteData;

/**
 * Access token issued by the token path for a password grant. expires_in is the lifetime in
 * seconds, kept as text the way AlarmHandler parses it.
 */
@RemoteData("/Token")
public class Token {
    public String access_token;
    public String expires_in;

    public Token() {
    }

    /**
     * A token restored from preferences carries no lifetime.
     */
    public Token(String access_token) {
        this.access_token = access_token;
    }

    public String getAccess_token() {
        return access_token;
    }
}
