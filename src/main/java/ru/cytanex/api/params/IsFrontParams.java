package ru.cytanex.api.params;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.cytanex.api.IsFrontApi;

import rx.Observable;

/**
 * The server's configuration parameters, loaded one by one through IsFrontApi and kept in memory
 * by class.
 */
public class IsFrontParams {

    private final IsFrontApi api;
    private final Map<Class<?>, IsFrontParam<?>> params = new ConcurrentHashMap<>();

    public IsFrontParams(IsFrontApi api) {
        this.api = api;
    }

    /**
     * @return the loaded parameter, or null when it was not loaded
     */
    public <P extends IsFrontParam<?>> P get(Class<P> paramClass) {
        return paramClass.cast(params.get(paramClass));
    }

    /**
     * @return the loaded parameter, or one holding the parameter's default
     */
    public <P extends IsFrontParam<?>> P getOrDefault(Class<P> paramClass) {
        P param = get(paramClass);
        return param != null ? param : create(paramClass, null);
    }

    public <P extends IsFrontParam<?>> Observable<P> getOrLoad(Class<P> paramClass) {
        return getOrLoad(paramClass, true);
    }

    /**
     * @param useLoaded false loads the parameter from the server again even when it is loaded
     */
    public <P extends IsFrontParam<?>> Observable<P> getOrLoad(Class<P> paramClass, boolean useLoaded) {
        P param = get(paramClass);
        if (useLoaded && param != null) {
            return Observable.just(param);
        }
        ParamName name = paramClass.getAnnotation(ParamName.class);
        return api.getConfigParameter(name.value()).map(text -> {
            P loaded = create(paramClass, text);
            params.put(paramClass, loaded);
            return loaded;
        });
    }

    public void remove(Class<? extends IsFrontParam<?>> paramClass) {
        params.remove(paramClass);
    }

    /** Forgets every loaded parameter; each is loaded again when next asked for. */
    public void clear() {
        params.clear();
    }

    private static <P extends IsFrontParam<?>> P create(Class<P> paramClass, String text) {
        try {
            Constructor<P> constructor = paramClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            P param = constructor.newInstance();
            param.setText(text);
            return param;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
