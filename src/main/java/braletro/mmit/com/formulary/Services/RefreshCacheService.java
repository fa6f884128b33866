/*
 * Background IntentService that requests a token first and builds RequiredCachedData only after
 * the token arrives. It places itself in the Request's refreshCacheService field so the token call
 * can report back through successResponse, and it ignores the Token value it receives.
 */
package braletro.mmit.com.formulary.Services;

import android.app.IntentService;
import android.content.Intent;

import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.model.Token;
import braletro.mmit.com.formulary.request.Request;
import braletro.mmit.com.formulary.request.RequiredCachedData;

public class RefreshCacheService extends IntentService implements ResponseInterface<Token> {

    public RefreshCacheService() {
        super("RefreshCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Request tokenCall = new Request(this.getApplicationContext());

        tokenCall.refreshCacheService = this;
        tokenCall.token(null, null, null);

    }

    private void getRequiredData() {

        // Building RequiredCachedData is the whole action, and the instance is not kept.
        new RequiredCachedData(this.getApplicationContext());
    }

    @Override
    public void successResponse(Token token) {
        getRequiredData();
    }
}
