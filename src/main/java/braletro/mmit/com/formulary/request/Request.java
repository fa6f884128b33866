/*
 * Sends every call this formulary app makes to its REST API, plus a feedback mail post and a news
 * feed lookup, through the Ion HTTP client, and reports results to listener objects. An instance
 * holds one access token, read from shared preferences at construction and replaced whenever
 * token() gets a grant; prep and prepAsString attach it as the Authorization header. Most endpoint
 * methods build a query URL, check the status code, parse a 200 body with Gson, turn 204 and other
 * codes into null, and on 401 fetch a fresh token through the service account and call themselves
 * again. A counter caps such refreshes at four in a row, and methods that report through a
 * listener field need that field assigned before they run.
 */
package braletro.mmit.com.formulary.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SuccessCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import braletro.mmit.com.formulary.Interfaces.ControllerCoverageResponseInterface;
import braletro.mmit.com.formulary.Interfaces.CoveragePlanResponse;
import braletro.mmit.com.formulary.Interfaces.MailGunResponseListener;
import braletro.mmit.com.formulary.Interfaces.PlanAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.PlanRecommendedAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.PlansResponseInterface;
import braletro.mmit.com.formulary.Interfaces.ProductAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;
import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.Services.RefreshCacheService;
import braletro.mmit.com.formulary.Utils.AlarmHandler;
import braletro.mmit.com.formulary.Utils.ApplicationUtils;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.CurrentUser;
import braletro.mmit.com.formulary.model.NewsResponse;
import braletro.mmit.com.formulary.model.Note;
import braletro.mmit.com.formulary.model.PayerApprovedFormulary;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanCoverages;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.RecommendedAlternative;
import braletro.mmit.com.formulary.model.StructuredNote;
import braletro.mmit.com.formulary.model.Token;

/**
 * Each instance keeps its own token and refresh counter. Callers get results by assigning the
 * public listener fields, and one assigned field serves every later call of its method on that
 * instance.
 */
public class Request {

    /**
     * Receives requestData results through successResponse: the parsed object, or null when no
     * token could be had. It must be set before requestData runs, because the callback calls it
     * without a null check.
     */
    public RequiredCachedData responseInterface;
    /**
     * Always notified by filteredPlans, even when a listener is also passed in. getPlanIsExists
     * reports only to its parameter and leaves this field alone.
     */
    public PlansResponseInterface plansResponseInterface;
    /**
     * Serves two methods: controllerCoverage answers through controllerCoverageResponse, and
     * planCoverage answers through planCoverageResponse.
     */
    public ControllerCoverageResponseInterface controllerCoverageResponseInterface;
    /**
     * Receives coveragePlan results: parsed coverages on 200, null for a missing result, any other
     * status or a failed refresh.
     */
    public CoveragePlanResponse coveragePlanResponse;
    /**
     * Receives productAlternatives results, called without a null check, so it must be set first.
     */
    public ProductAlternativesInterface productAlternativesInterface;
    /**
     * Receives getRecommendedAlternatives results as an array, or null.
     */
    public PlanRecommendedAlternativesInterface planRecommenededAlternativesInterface;
    /**
     * Receives planAlternatives results through onSuccess, or null.
     */
    public PlanAlternativesInterface planAlternativesInterface;
    /**
     * When set, told about each granted token, after the caller's own listener; refused or failed
     * grants are not passed to it.
     */
    public RefreshCacheService refreshCacheService;


    /**
     * Credentials of this instance. It stays null until one is stored in preferences or granted,
     * and while null prep and prepAsString send an empty Authorization header.
     */
    private Token token;
    /**
     * Token refreshes since the last answered request. token() increments it and refuses once it
     * reaches 4; prep resets it on any parsed result, prepAsString on any status but 401.
     */
    private int numRequests = 0;


    /**
     * Needed by Ion, shared preferences and toasts. When null, token() only logs and never calls
     * its listener, so a caller waiting on it hears nothing.
     */
    Context mContext;

    /**
     * The stored access token is read here; a token fetched later replaces it. If none is stored,
     * the token stays null and later requests go out with an empty Authorization header. A failed
     * reachability check only shows a toast; construction still completes.
     */
    public Request(Context context) {
        this.mContext = context;
        if (mContext == null) {
            Log.e("Error", "CONTEXT NULLLLLL >>>>>> Failed to send request to the server; Try again.");
        } else {
            // The preference file and key must match those written in tokenRequestHandler; that
            // match is how a token granted earlier reaches every instance built later.
            SharedPreferences preferences = mContext.getSharedPreferences("MMIT_Android_Pref", Context.MODE_PRIVATE);
            String access_token = preferences.getString("access_token", null);
            if (access_token == null) {
                Log.e("Error", "Have the user sign in");
            } else {
                token = new Token(access_token);
            }
            if (!ApplicationUtils.isReachable(mContext)) {
                Toast.makeText(mContext, "No internet connection available", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Joins the static host with a path; every caller passes a path that begins with '/', e.g.
     * '/CurrentUser' becomes the host followed by '/CurrentUser'.
     */
    private String setupURL(String url) {
        return baseURL + url;
    }

    /**
     * With null credentials this falls back to the service account of the settings, which is how
     * every 401 handler here obtains a new token. The listener gets the token, or null when none
     * came or four refreshes in a row had no authorized answer between them.
     */
    public void token(String username, String password, final ResponseInterface responseInterface) {
        if (mContext == null) {
            Log.e("Invalid Context", "Please provide a valid context in the constructor");
        } else if (numRequests == 4) {
            Toast.makeText(mContext, "Connection has been lost please try again.", Toast.LENGTH_SHORT).show();
            if (responseInterface != null) {
                responseInterface.successResponse(null);
            }

        } else {
            // Counted before the grant completes, so a refused or failed grant still uses up one
            // of the four tries.
            numRequests++;
            // Both values must be present; a single null sends the service account instead.
            if (username != null && password != null) {
                tokenRequestHandler(username, password, responseInterface);
            } else {
                // Fall back to the service account of the settings
                tokenRequestHandler(serviceUsername, servicePassword, responseInterface);
            }

        }
    }

    /**
     * Posts a password grant as form fields to the path annotated on Token. On a grant it stores
     * and installs the token before any listener runs.
     */
    private void tokenRequestHandler(String username, String password, final ResponseInterface responseInterface) {
        String urlToken = setupURL(remotePath(Token.class));
        // Installs, on the shared default Ion client, a verifier that defers to the platform's
        // default HTTPS hostname check. It stays in place for every later request made through
        // that client, not only this one.
        Ion.getDefault(mContext).getHttpClient().getSSLSocketMiddleware().setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }

        });
        Ion.with(mContext)
                .load(urlToken)
                .setBodyParameter("grant_type", "password")
                .setBodyParameter("username", username)
                .setBodyParameter("password", password)
                .as(Token.class).setCallback(new FutureCallback<Token>() {
            @Override
            public void onCompleted(Exception e, Token result) {
                // A reply without an access token (a refused grant) is a failure too. A failure
                // with an exception shows a toast; every failure reaches the listener as null.
                if (result != null && result.access_token != null) {
                    AlarmHandler.setupServiceAlarm(mContext, result);
                    SharedPreferences preferences = mContext.getSharedPreferences("MMIT_Android_Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("access_token", result.access_token);
                    // commit writes synchronously, so a Request constructed after this point reads
                    // the new token in its constructor.
                    editor.commit();
                    // From here prep and prepAsString send the new access token. Every 401 retry
                    // relies on this assignment happening before the listener below runs and
                    // repeats its call.
                    token = result;
                    if (responseInterface != null) {
                        responseInterface.successResponse(result);
                    }
                    // Runs after the caller's listener, so a retry started there is already under
                    // way when the service is told.
                    if (refreshCacheService != null) {
                        refreshCacheService.successResponse(result);
                    }

                } else {
                    // A reply that parses but carries no access token has no exception, so it
                    // shows no toast; the listener still gets null.
                    if (e != null) {
                        if (mContext != null) {
                            Toast.makeText(mContext, "Exception Caught: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (responseInterface != null) {
                        responseInterface.successResponse(null);
                    }
                }

            }
        });

    }

    /**
     * Builds an authorized GET that Ion parses straight into resource. A transport error and a
     * body Gson cannot map both reach the caller's callback as a null result, with no status code
     * to tell them apart.
     */
    private <T> Future<T> prep(String url, Class<T> resource) {
        String accessToken;
        // Cookies held by the default Ion client are dropped before each call, so no cookie from
        // an earlier response goes out with this request.
        Ion.getDefault(mContext).getCookieMiddleware().clear();
        if (token == null) {
            Log.v("ERROR", "prep>> Failed to send request to the server; Try again..");
            accessToken = "";
        } else {
            accessToken = token.getAccess_token();
        }
        // The 10000 ms timeout means 10 seconds per request. A parsed answer renews the token
        // refresh budget.
        return Ion.with(mContext)
                .load(url)
                .setTimeout(10000)
                .setHeader("Authorization", accessToken)
                .as(resource)
                .success(new SuccessCallback<T>() {
                    @Override
                    public void success(T result) {
                        numRequests = 0;
                    }
                });
    }


    /**
     * Returns the full response so callers can branch on the HTTP status code instead of only on a
     * parsed body. Any answer but 401 renews the token refresh budget.
     */
    private Future<Response<String>> prepAsString(String url) {
        String accessToken;
        Ion.getDefault(mContext).getCookieMiddleware().clear();
        if (token == null) {
            Log.v("ERROR", "prepAsString>> Failed to send request to the server; Try again..");
            accessToken = "";
        } else {
            accessToken = token.getAccess_token();
        }
        return Ion.with(mContext)
                .load(url)
                .setTimeout(10000)
                .setHeader("Authorization", accessToken)
                .asString()
                .withResponse()
                .success(new SuccessCallback<Response<String>>() {
                    @Override
                    public void success(Response<String> result) {
                        if (result.getHeaders().code() != NetworkStatusCodes.UnAuthorized.value) {
                            numRequests = 0;
                        }
                    }
                });

    }

    /**
     * Loads a list type whose endpoint comes from its RemoteData annotation, optionally for one
     * drug type. Unlike the status-aware methods, any null result, not only a 401, triggers a
     * token refresh and a retry, and each retry uses up one of the four refreshes.
     */
    public <A extends RealmListObject> void requestData(final Class<A> tClass, final Integer drugTypeID) {
        final String localURL = setupURL(remotePath(tClass));

        String formedURL = localURL;

        // The last character of the annotated URL is replaced by the drug type id
        if (drugTypeID != null) {
            // For an annotated path ending in 'DrugTypeId=0' and drugTypeID 12, the final '0' is
            // dropped and '12' appended, giving 'DrugTypeId=12'. Only one character is replaced,
            // so the annotation must end in a one-character placeholder.
            formedURL = localURL.substring(0, localURL.length() - 1).concat(drugTypeID.toString());
        }
        // Ion parses the body into tClass, so the callback's result already has the caller's type
        // A.
        prep(formedURL, tClass).setCallback(new FutureCallback<A>() {
            @Override
            public void onCompleted(Exception e, A result) {
                // Without a result a token is fetched and the call repeated; the listener gets the
                // repeated call's result, or null when no token came.
                if (result == null) {
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                responseInterface.successResponse(null);
                            else
                                requestData(tClass, drugTypeID);
                        }
                    });
                } else {
                    responseInterface.successResponse(result);
                }
            }
        });


    }

    /**
     * Fetches coverage for a product in a channel, narrowed to a state or, failing that, to a
     * CBSA.
     */
    public void controllerCoverage(final int productId, final int channelId, final String stateId, final String cbsaId) {

        // This local variable shadows the static baseURL, so the path is joined through setupURL.
        String baseURL = setupURL("/Formulary/v1/Coverage?ProductId=") + productId + "&ChannelId=" + channelId;

        // stateId wins: with both given only StateId is sent, e.g. stateId 'NY' with cbsaId
        // '35620' adds just '&StateId=NY'. With neither, the query stops at ChannelId.
        if (stateId != null) {
            baseURL = baseURL + "&StateId=" + stateId;

        } else if (cbsaId != null) {
            baseURL = baseURL + "&CBSAId=" + cbsaId;
        }

        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                // A null result means Ion produced no response at all, for example after the 10
                // second timeout; returning here keeps the status checks below from reading it.
                if (result == null) {
                    controllerCoverageResponseInterface.controllerCoverageResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    controllerCoverageResponseInterface.controllerCoverageResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    try {
                        // Parsing is guarded here: malformed JSON reaches the listener as null
                        // instead of leaving the callback as an exception.
                        ControllerCoverages controllerCoverages = new Gson().fromJson(result.getResult(), ControllerCoverages.class);
                        controllerCoverageResponseInterface.controllerCoverageResponse(controllerCoverages);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        controllerCoverageResponseInterface.controllerCoverageResponse(null);
                    }
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // The refresh signs in with the service account; the retry rebuilds the URL
                    // from the captured arguments, so it sends exactly the same query.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                controllerCoverageResponseInterface.controllerCoverageResponse(null);
                            else
                                controllerCoverage(productId, channelId, stateId,cbsaId);
                        }
                    });
                } else {
                    controllerCoverageResponseInterface.controllerCoverageResponse(null);
                }
            }
        });
    }

    /**
     * Uses the same state-or-CBSA rule as controllerCoverage, but calls the controller endpoint
     * and asks for plan coverages through Options=PlanCoverages, always added last.
     */
    public void planCoverage(final int productId, final int controllerId, final int channelId, final String stateId, final String cbsaId) {

        String baseURL = setupURL("/Formulary/v1/Coverage/Controller?ProductId=") + productId + "&ControllerId=" + controllerId + "&ChannelId=" + channelId;
        if (stateId != null) {
            baseURL = baseURL + "&StateId=" + stateId;
        } else if (cbsaId != null) {
            baseURL = baseURL + "&CBSAId=" + cbsaId;
        }
        final String postBaseURL = baseURL + "&Options=PlanCoverages";
        prepAsString(postBaseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    controllerCoverageResponseInterface.planCoverageResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    controllerCoverageResponseInterface.planCoverageResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    ControllerCoverages controllerCoverages = new Gson().fromJson(result.getResult(), ControllerCoverages.class);
                    controllerCoverageResponseInterface.planCoverageResponse(controllerCoverages);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // Every branch, the retry's failure included, answers through
                    // planCoverageResponse and never through controllerCoverageResponse.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                controllerCoverageResponseInterface.planCoverageResponse(null);
                            else
                                planCoverage(productId, controllerId, channelId, stateId, cbsaId);
                        }
                    });
                } else {
                    controllerCoverageResponseInterface.planCoverageResponse(null);
                }
            }
        });
    }

    /**
     * productId fills the Products segment and planId the Controllers segment, e.g. productId 42
     * and planId 7 give '/Products/42/Controllers/7/RecommendedAlternatives'.
     */
    public void getRecommendedAlternatives(final int planId, final int productId, final int channelId, final String stateId, final String cbsaId) {
        String baseURL = setupURL("/Formulary/v1/Products/") + productId + "/Controllers/" + planId + "/RecommendedAlternatives";

        // ChannelId always opens the query string with '?', so the optional state or CBSA filter
        // follows with '&'; stateId again wins over cbsaId.
        String url = baseURL + "?ChannelId=" + channelId;
        if (stateId != null) {
            url = url + "&StateId=" + stateId;
        } else if (cbsaId != null) {
            url = url + "&CBSAId=" + cbsaId;
        }

        prepAsString(url).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                // 401 fetches a token and repeats this call. A missing result or any other status
                // gives null.
                if (result == null) {
                    planRecommenededAlternativesInterface.planRecommendedAlternativesResponse(null);
                    return;
                }
                if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    planRecommenededAlternativesInterface.planRecommendedAlternativesResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    // This endpoint answers with a JSON array, so the body is parsed into an array
                    // instead of a wrapper object.
                    RecommendedAlternative[] recommendedAlternatives = new Gson().fromJson(result.getResult(), RecommendedAlternative[].class);
                    planRecommenededAlternativesInterface.planRecommendedAlternativesResponse(recommendedAlternatives);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                planRecommenededAlternativesInterface.planRecommendedAlternativesResponse(null);
                            else
                                getRecommendedAlternatives(planId, productId, channelId, stateId, cbsaId);
                        }
                    });
                } else {
                    planRecommenededAlternativesInterface.planRecommendedAlternativesResponse(null);
                }
            }
        });

    }


    /**
     * Asks only for covered alternatives of a product in one plan for one drug type; no state or
     * CBSA filter is sent here.
     */
    public void planAlternatives(final int productId, final int planId, final int drugTypeId) {

        String baseURL = setupURL("/Formulary/v1/Coverage/Plan/Alternatives?ProductId=") + productId + "&PlanId=" + planId + "&Options=CoveredOnly&DrugTypeId=" + drugTypeId;
        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    planAlternativesInterface.onSuccess(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    planAlternativesInterface.onSuccess(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    // Parsed into PlanCoverages, the same model coveragePlan uses.
                    PlanCoverages planCoverages = new Gson().fromJson(result.getResult(), PlanCoverages.class);
                    planAlternativesInterface.onSuccess(planCoverages);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // The retry repeats the call with the captured productId, planId and
                    // drugTypeId.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                planAlternativesInterface.onSuccess(null);
                            else
                                planAlternatives(productId, planId, drugTypeId);
                        }
                    });
                } else {
                    planAlternativesInterface.onSuccess(null);
                }
            }
        });
    }


    /**
     * isForm picks DrugTypeId 1 and false picks 3; obsolete products are excluded in both cases.
     */
    public void productAlternatives(final int productId, final boolean isForm) {

        String baseURL = setupURL("/Formulary/v1/Products/Alternatives?ProductId=") + productId + "&ExcludeObsolete=true";
        if (isForm) {
            baseURL = baseURL + "&DrugTypeId=1";
        } else {
            baseURL = baseURL + "&DrugTypeId=3";
        }

        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    productAlternativesInterface.productAlternativesResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    productAlternativesInterface.productAlternativesResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    // The body maps onto the Products wrapper nested in Product.
                    Product.Products products = new Gson().fromJson(result.getResult(), Product.Products.class);
                    productAlternativesInterface.productAlternativesResponse(products);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // The retry keeps isForm, so it asks for the same drug type as the first call.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object == null)
                                productAlternativesInterface.productAlternativesResponse(null);
                            else
                                productAlternatives(productId, isForm);


                        }
                    });
                } else {
                    productAlternativesInterface.productAlternativesResponse(null);
                }
            }
        });
    }

    /**
     * Unlike controllerCoverage, StateId and CBSAId can both be sent: channel 2, state 'CA' and
     * CBSA 31080 give '?ChannelId=2&StateId=CA&CBSAId=31080'.
     */
    public void filteredPlans(int channelId, String stateID, Integer cbsaID, final PlansResponseInterface plansResponseInterface) {
        String baseURL = setupURL("/Formulary/v1/Plans?ChannelId=") + channelId;

        if (stateID != null) {
            baseURL = baseURL + "&StateId=" + stateID;
        }
        if (cbsaID != null) {
            baseURL = baseURL + "&CBSAId=" + cbsaID;
        }

        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                // Every outcome goes to the passed listener when it is non-null and always to the
                // field listener, so the field must be set before calling.
                if (result == null) {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }
                    // Request.this is needed because the parameter shadows the field of the same
                    // name; without it this line would call the passed listener twice.
                    Request.this.plansResponseInterface.plansResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }

                    Request.this.plansResponseInterface.plansResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    Plan.Plans plans = new Gson().fromJson(result.getResult(), Plan.Plans.class);

                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(plans);
                    }
                    Request.this.plansResponseInterface.plansResponse(plans);


                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            // channelId, stateID and cbsaID are captured by this anonymous class,
                            // so they must stay effectively final. The retry passes the same
                            // listener again; without a token both listeners get null.
                            if (object != null) {
                                filteredPlans(channelId, stateID, cbsaID, plansResponseInterface);
                            } else {
                                if (plansResponseInterface != null) {
                                    plansResponseInterface.plansResponse(null);
                                }
                                Request.this.plansResponseInterface.plansResponse(null);
                            }


                        }
                    });
                } else {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }
                    Request.this.plansResponseInterface.plansResponse(null);
                }
            }
        });
    }

    /**
     * Posts feedback as a form to the mail API with HTTP basic authentication. It goes through
     * neither prep nor prepAsString, so no token, cookie clearing or refresh counting is involved,
     * and there is no retry.
     */
    public void mailGunPost(String message, String subject, final MailGunResponseListener
            mailGunResponseListener) {
        // The sending domain becomes part of the path, between '/v3/' and '/messages'.
        final String domain = "formulary.example";
        Ion.with(mContext)
                .load(mailgunURL + "/v3/" + domain + "/messages")
                .setTimeout(10000)
                .basicAuthentication("api", mailgunKey)
                .setBodyParameter("to", "care@formulary.example")
                .setBodyParameter("from", "feedback@formulary.example")
                .setBodyParameter("subject", subject)
                .setBodyParameter("text", message)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // On success (a reply with the queued message's id) the listener receives the
                // "message" field of the JSON reply. On any failure it receives null.
                if (result == null || !result.has("id"))
                    mailGunResponseListener.mailGunResponse(null);
                else
                    mailGunResponseListener.mailGunResponse(result.get("message").getAsString());

            }
        });

    }

    /**
     * Like controllerCoverage, but both filters may be sent and Options=SummaryCoverages always
     * comes last. The listener receives the parsed ControllerCoverages as a plain Object to cast.
     */
    public void summeryCoverage(int productId, int channelId, String stateId, Integer cbsaId, final ResponseInterface
            responseInterface) {
        String baseURL = setupURL("/Formulary/v1/Coverage?ProductId=") + productId + "&ChannelId=" + channelId;
        if (stateId != null) {
            baseURL = baseURL + "&StateId=" + stateId;

        }
        if (cbsaId != null) {
            baseURL = baseURL + "&CBSAId=" + cbsaId;
        }
        final String base = baseURL + "&Options=SummaryCoverages";

        prepAsString(base).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    responseInterface.successResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    responseInterface.successResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    ControllerCoverages controllerCoverages = new Gson().fromJson(result.getResult(), ControllerCoverages.class);

                    responseInterface.successResponse(controllerCoverages);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // The parameters are captured by this anonymous class, so they must stay
                    // effectively final; the retry rebuilds the URL from them.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            {
                                if (object == null)
                                    responseInterface.successResponse(null);
                                else
                                    summeryCoverage(productId, channelId, stateId, cbsaId, responseInterface);
                            }

                        }
                    });
                } else {
                    responseInterface.successResponse(null);
                }
            }
        });
    }


    /**
     * Queries a public feed loader for news on the given keywords, without a token, status check
     * or retry, so the listener gets whatever Ion parsed, null on failure. keywords must be
     * non-null, since split is called on it.
     */
    public void getNewsFeed(String keywords, final ResponseInterface responseInterface) {

        // Multi-word searches are joined with '+'
        String[] value = keywords.split(" ");
        // 'flu vaccine' splits into two words and becomes 'flu+vaccine+', with a '+' after each
        // word; a single word skips the loop and stays as it is.
        String search = "";
        if (value.length > 1) {
            for (String val : value) {
                search += val + "+";
            }
            keywords = search;
        }

        // Only keywords varies; the rest of the query is a fixed, already percent-encoded string,
        // and keywords is placed between its encoded quote marks.
        String baseURL = newsURL + "/ajax/services/feed/load?v=1.0&rsz=2&num=10&q=https%3A%2F%2Fnews.google.com%2Fnews%2Fsection%3Fq%3D%22" + keywords + "%22%26output%3Drss";
        Ion.with(mContext)
                .load(baseURL)
                .as(NewsResponse.class).setCallback(new FutureCallback<NewsResponse>() {
            @Override
            public void onCompleted(Exception e, NewsResponse result) {
                responseInterface.successResponse(result);
            }
        });

    }

    /**
     * Loads the payer approved formulary list, with no query parameters; the listener gets a
     * PayerApprovedFormulary or null.
     */
    public void getPayerApprovedFormularies(final ResponseInterface responseInterface) {
        String baseURL = setupURL("/FormularySearch/v1/Formularies/PayerApprovedFormularies");
        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {

            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    responseInterface.successResponse(null);
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    // Only 204 and 401 log their code; the final branch passes null without
                    // logging.
                    Log.e("Error", "" + result.getHeaders().code());
                    responseInterface.successResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    PayerApprovedFormulary newResult = new Gson().fromJson(result.getResult(), PayerApprovedFormulary.class);
                    responseInterface.successResponse(newResult);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    Log.e("Error", "" + result.getHeaders().code());
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            {
                                if (object == null)
                                    responseInterface.successResponse(null);
                                else
                                    getPayerApprovedFormularies(responseInterface);
                            }

                        }
                    });
                } else {
                    responseInterface.successResponse(null);
                }
            }
        });

    }

    /**
     * Loads coverage for one product in one plan. There is no 204 branch here, so an empty answer
     * falls to the final else and also yields null.
     */
    public void coveragePlan(final int productId, final int planId) {
        String baseURL = setupURL("/Formulary/v1/Coverage/Plan?ProductId=") + productId + "&PlanId=" + planId;
        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                if (result == null) {
                    Log.e("Request", "No result for coveragePlan");
                    coveragePlanResponse.coveragePlanResponse(null);
                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    PlanCoverages planCoverages = new Gson().fromJson(result.getResult(), PlanCoverages.class);
                    coveragePlanResponse.coveragePlanResponse(planCoverages);
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    Log.e("Error", "" + result.getHeaders().code());
                    // The retry reuses both ids, so coveragePlanResponse is called once more when
                    // it completes.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            {
                                if (object == null)
                                    coveragePlanResponse.coveragePlanResponse(null);
                                else
                                    coveragePlan(productId, planId);
                            }

                        }
                    });
                } else {
                    coveragePlanResponse.coveragePlanResponse(null);
                }
            }
        });
    }

    /**
     * Loads plans filtered by a single PlanId and reports only to the passed listener; the
     * plansResponseInterface field is not touched, unlike in filteredPlans.
     */
    public void getPlanIsExists(final int planId, final PlansResponseInterface plansResponseInterface) {
        String baseURL = setupURL("/Formulary/v1/Plans?PlanId=") + planId;
        prepAsString(baseURL).setCallback(new FutureCallback<Response<String>>() {
            @Override
            public void onCompleted(Exception e, Response<String> result) {
                // The listener is called only when non-null.
                if (result == null) {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }
                    return;
                } else if (result.getHeaders().code() == NetworkStatusCodes.Empty.value) {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }

                } else if (result.getHeaders().code() == NetworkStatusCodes.OK.value) {
                    Plan.Plans plans = new Gson().fromJson(result.getResult(), Plan.Plans.class);

                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(plans);
                    }
                } else if (result.getHeaders().code() == NetworkStatusCodes.UnAuthorized.value) {
                    // The retry passes the same listener again; a failed refresh reaches it as
                    // null when it is non-null.
                    token(null, null, new ResponseInterface() {
                        @Override
                        public void successResponse(Object object) {
                            if (object != null)
                                getPlanIsExists(planId, plansResponseInterface);
                            else if (plansResponseInterface != null)
                                plansResponseInterface.plansResponse(null);
                        }
                    });
                } else {
                    if (plansResponseInterface != null) {
                        plansResponseInterface.plansResponse(null);
                    }

                }
            }
        });
    }

    /**
     * This and the next three loaders use prep, so they have no status check and no 401 retry: a
     * failed call hands null straight to the listener, while any parsed answer still resets the
     * refresh counter.
     */
    public void getRuleNotes(Integer noteID, final ResponseInterface responseInterface) {
        String baseURL = setupURL("/Formulary/v1/Notes/CoverageNotes?NoteId=") + noteID;
        prep(baseURL, Note.RuleNotes.class).setCallback(new FutureCallback<Note.RuleNotes>() {
            @Override
            public void onCompleted(Exception e, Note.RuleNotes result) {
                responseInterface.successResponse(result);
            }
        });
    }

    /**
     * Calls '/CurrentUser' right under the host, outside the formulary paths the other methods
     * use.
     */
    public void getCurrentUser(final ResponseInterface responseInterface) {
        String baseURL = setupURL("/CurrentUser");
        prep(baseURL, CurrentUser.class).setCallback(new FutureCallback<CurrentUser>() {
            @Override
            public void onCompleted(Exception e, CurrentUser currentUer) {
                responseInterface.successResponse(currentUer);
            }
        });
    }

    /**
     * planID is sent as the ProductId query value and formularyID as FormularyId; the result is
     * parsed into StructuredNotes.
     */
    public void getStructuredNotesPA(Integer planID, Integer formularyID, final ResponseInterface responseInterface) {
        String baseURL = setupURL("/Formulary/v1/Notes/StructuredNotesPA?ProductId=") + planID + "&FormularyId=" + formularyID;
        prep(baseURL, StructuredNote.StructuredNotes.class).setCallback(new FutureCallback<StructuredNote.StructuredNotes>() {
            @Override
            public void onCompleted(Exception e, StructuredNote.StructuredNotes result) {
                responseInterface.successResponse(result);
            }
        });
    }

    /**
     * Same as getStructuredNotesPA except for the StructuredNotesST path; both parse into the same
     * StructuredNotes type.
     */
    public void getStructuredNotesST(Integer planID, Integer formularyID, final ResponseInterface responseInterface) {
        String baseURL = setupURL("/Formulary/v1/Notes/StructuredNotesST?ProductId=") + planID + "&FormularyId=" + formularyID;
        prep(baseURL, StructuredNote.StructuredNotes.class).setCallback(new FutureCallback<StructuredNote.StructuredNotes>() {
            @Override
            public void onCompleted(Exception e, StructuredNote.StructuredNotes result) {
                responseInterface.successResponse(result);
            }
        });
    }

    /**
     * The HTTP codes the handlers branch on, 204, 401 and 200; any other code falls to each
     * handler's final branch and gives null.
     */
    private enum NetworkStatusCodes {
        Empty(204),
        UnAuthorized(401),
        OK(200);


        /**
         * Compared with code() of the response headers in every status-aware handler.
         */
        private int value;

        NetworkStatusCodes(int value) {
            this.value = value;
        }
    }


    /**
     * Reads the endpoint path from the class's RemoteData annotation, and returns null when the
     * class carries none.
     */
    private String remotePath(Class<?> modelClass) {

        RemoteData remoteData = modelClass.getAnnotation(RemoteData.class);
        String url = null;
        if (remoteData != null) {
            url = remoteData.value();
        }
        return url;
    }

    /**
     * The three hosts are read once from the system properties formulary.api, formulary.mailgun
     * and formulary.news, e.g. -Dformulary.api=http://127.0.0.1:8089; unset, they stay the hosts
     * named here. So are the service account (formulary.username, formulary.password) and the
     * Mailgun key (formulary.mailgunKey).
     */
    public static final String baseURL = System.getProperty("formulary.api", "https://api.formulary.example");
    static final String mailgunURL = System.getProperty("formulary.mailgun", "https://api.mailgun.net");
    static final String newsURL = System.getProperty("formulary.news", "https://ajax.googleapis.com");
    static final String serviceUsername = System.getProperty("formulary.username", "YOUR_SERVICE_USERNAME");
    static final String servicePassword = System.getProperty("formulary.password", "YOUR_SERVICE_PASSWORD");
    /**
     * Sent by mailGunPost as the basic-auth password, paired with the user name 'api'.
     */
    static final String mailgunKey = System.getProperty("formulary.mailgunKey", "YOUR_MAILGUN_API_KEY");

}
