/*
 * Sends the editor's form to the API and routes the outcome back to the attached activity. save
 * builds a WebService with a normalized url, calls editCustomerWebService and moves the results to
 * the main thread. On success it passes the locally built object to onSaveSuccess. On an API
 * exception, errors for the name and encrypted password fields go to those fields, and the other
 * error texts are joined into one message.
 */
package ru.fenrivex.physical.ui.main.webservices.edit;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.WebService;

import rx.Subscription;

public class WebServiceEditorPresenter extends Presenter<WebServiceEditorActivity> {
    private final IsFrontApi api;

    @Inject
    public WebServiceEditorPresenter(IsFrontApi api) {
        this.api = api;
    }

    Subscription save(String id, String name, String url, String login, String password) {
        // Final so the anonymous subscriber can hand this same object to onSaveSuccess.
        final WebService webService = new WebService();
        webService.id = id;
        webService.name = name;
        webService.url = normalizeUrl(url);

        webService.authentication = new WebService.Authentication();
        webService.authentication.login = login;
        webService.authentication.password = password;

        return api.editCustomerWebService(webService)
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(WebServiceEditorActivity activity, SuccessResponse response) {
                        activity.onSaveSuccess(webService);
                    }

                    @Override
                    protected void callOnError(WebServiceEditorActivity activity, Throwable e, String error) {
                        // Errors other than the API exception carry no field list, so the error
                        // string passed in is shown as a whole.
                        if (!(e instanceof IsFrontApiException)) {
                            activity.onError(error);

                            return;
                        }

                        List<IsFrontApiError> errors = ((IsFrontApiException) e).getErrors();

                        StringBuilder messageBuilder = new StringBuilder();

                        for (IsFrontApiError err : errors) {
                            // A switch on a null String would throw, so a null field is turned
                            // into the text "null" and falls to the default branch.
                            switch (err.field == null ? String.valueOf(err.field) : err.field) {
                                case "name":
                                    activity.onNameError(err.text);
                                    break;
                                case "encryptedPassword":
                                    activity.onPasswordError(err.text);
                                    break;

                                default:
                                    // Empty texts are skipped and the rest are joined by newlines;
                                    // for example, the texts A and B give A, a newline, then B.
                                    if (!TextUtils.isEmpty(err.text)) {
                                        if (messageBuilder.length() > 0) {
                                            messageBuilder.append("\n");
                                        }

                                        messageBuilder.append(err.text);
                                    }
                            }
                        }

                        // No general message is shown when every error went to a field or had no
                        // text.
                        if (messageBuilder.length() > 0) {
                            activity.onError(messageBuilder.toString());
                        }
                    }
                });
    }

    private static String normalizeUrl(String url) {
        String normalized = url.toLowerCase(Locale.getDefault());
        if (normalized.startsWith("http://") || normalized.startsWith("https://")) {
            return url;
        }

        return "http://" + url;
    }
}
