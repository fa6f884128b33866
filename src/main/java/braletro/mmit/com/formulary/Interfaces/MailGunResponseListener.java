/*
 * Callback that hands its implementer a response as a plain String.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface MailGunResponseListener {
    void mailGunResponse(String response);
}
