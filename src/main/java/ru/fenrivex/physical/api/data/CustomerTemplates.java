package ru.fenrivex.physical.api.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.model.Template;

import rx.Observable;

/**
 * The customer's own payment templates, cached on disk under the hash the server gives them. The
 * saved hash is sent along; when the server answers with the same hash and no templates, nothing
 * changed and the cached copy is used.
 */
public class CustomerTemplates extends DiskCacheLoadable<CustomerTemplates.Data, PaymentTemplatesResponse, Boolean> {

    private final IsFrontApi api;
    private final Store store;

    public CustomerTemplates(IsFrontApi api, Store store) {
        super(new JavaDataSerializer());
        this.api = api;
        this.store = store;
    }

    @Override
    protected Observable<Data> loadFromExternal(Boolean forceReload) {
        final String known = Boolean.TRUE.equals(forceReload) ? null : getSavedHash();
        return loadFromExternal(known)
                .flatMap(response -> {
                    if (response.templates == null && known != null && known.equals(response.hash)) {
                        // unchanged: the cached copy, or a full download when it is gone
                        return cacheLoad(known).switchIfEmpty(loadFromExternal((String) null)
                                .doOnNext(full -> writeCache(full.hash, full)));
                    }
                    writeCache(response.hash, response);
                    return Observable.just(response);
                })
                .map(response -> new Data(response.templates, response.defaultGroupId));
    }

    @Override
    protected Observable<PaymentTemplatesResponse> loadFromExternal(String hash) {
        return api.paymentTemplates(hash);
    }

    /** The kept templates (preceded by the current ones when {@code withCurrent}), then every update. */
    public Observable<Data> rawStream(boolean withCurrent) {
        return stream(withCurrent);
    }

    @Override
    protected File getCacheDir() {
        return store.getCustomerTemplatesCacheDir();
    }

    @Override
    protected String getSavedHash() {
        return store.getCustomerPaymentTemplatesHash();
    }

    @Override
    protected void saveHash(String hash) {
        store.saveCustomerPaymentTemplatesHash(hash);
    }

    public static class Data {
        public final List<Template> templates;
        private final String defaultTemplateGroupId;

        Data(List<Template> templates, String defaultTemplateGroupId) {
            this.templates = templates != null ? templates : Collections.emptyList();
            this.defaultTemplateGroupId = defaultTemplateGroupId;
        }

        /** The customer's template group that new templates are saved in. */
        public String getDefaultTemplateGroupId() {
            return defaultTemplateGroupId;
        }
    }

    /** Java serialization of the answer (its model classes are Serializable). */
    private static class JavaDataSerializer implements DataSerializer<PaymentTemplatesResponse> {

        @Override
        public void write(PaymentTemplatesResponse data, File outputFile) throws Exception {
            try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(outputFile))) {
                oos.writeObject(data.hash);
                oos.writeObject(data.defaultGroupId);
                oos.writeObject(data.templates != null ? new ArrayList<>(data.templates) : null);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public PaymentTemplatesResponse read(File inputFile) throws Exception {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(inputFile))) {
                PaymentTemplatesResponse response = new PaymentTemplatesResponse();
                response.hash = (String) ois.readObject();
                response.defaultGroupId = (String) ois.readObject();
                response.templates = (List<Template>) ois.readObject();
                return response;
            }
        }
    }
}
