package ru.fenrivex.physical.ui.base.list;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenrivex.physical.ui.base.Presenter;

import rx.Observable;
import rx.Subscription;

/**
 * Презентер обеспечивающий получение данных для списка F<AbstractListFragment>.
 * Обеспечивает порционную подгрузку данных по мере просмотра пользователем списка начиная с
 * нулевого индекса. Полученные порции накапливаются в {@link #data}.
 *
 * В потомках:
 *  - реализовать {@link #requestItems(int, int)} - запрос данных
 *  - {@link #loadNext()} вызывается при старте фрагмента
 *    (в {@link AbstractListFragment#startRequest()}) и при прокрутке списка
 *  - {@link #reloadData()} сбрасывает и перезагружает данные, вызывается из
 *    {@link AbstractListFragment#reloadData()}
 */
public abstract class AbstractListPresenter<F extends AbstractListFragment<E>, E>
        extends Presenter<F> {

    @SuppressWarnings("WeakerAccess")
    protected static final int REQUEST_ITEMS_COUNT = 10;
    /**
     * Advances by REQUEST_ITEMS_COUNT only after a non-empty result reaches the view. For example,
     * after two chunks it is 20.
     */
    private int offset = 0; // item offset

    @SuppressWarnings("WeakerAccess,unused")
    protected final AtomicBoolean done = new AtomicBoolean(false);
    @SuppressWarnings("WeakerAccess,unused")
    protected final AtomicBoolean reloadData = new AtomicBoolean(false);
    @SuppressWarnings("WeakerAccess,unused")
    protected final List<E> data = new ArrayList<>();
    @SuppressWarnings("WeakerAccess")
    protected Subscription loadSub;

    /**
     * Запрос данных.
     *
     * @param count  количество элементов
     * @param offset смещение
     * @return Наблюдаемое, используемое для загрузки данных.
     */
    protected abstract Observable<List<E>> requestItems(@SuppressWarnings("SameParameterValue") int count, int offset);


    /**
     * Запрашивает следующую порцию данных, если все данные ещё не получены
     * и предыдущий запрос уже завершён.
     *
     * @return true если запрос запущен
     */
    public boolean loadNext() {
        // Only one request runs at a time, and none runs once the last chunk is in.
        if (!done.get() && (loadSub == null || loadSub.isUnsubscribed())) {
            reloadData.set(false);
            loadSub = requestItems(REQUEST_ITEMS_COUNT, offset)
                    .delay(2, TimeUnit.SECONDS)
                    .map(data -> {
                        // A chunk shorter than the page size marks the end. For example, 7 items
                        // sets done, and later loadNext calls return false. A full chunk of 10
                        // keeps paging, even if the next chunk turns out empty.
                        done.set(data.size() < REQUEST_ITEMS_COUNT);
                        // Runs on the emitting thread, which is why addChunk is synchronized. The
                        // offset is read when the chunk arrives, not when the request starts.
                        return addChunk(offset, data);
                    }).compose(toMainThread())
                    .subscribe(new PmSub<List<E>>() {
                        @Override
                        protected void callOnNext(F view, List<E> list) {
                            // The list is the whole accumulated data, so it is empty only when
                            // nothing has been loaded at all.
                            if (list.isEmpty()) {
                                view.onReceiveEmptyData();
                            } else {
                                offset += REQUEST_ITEMS_COUNT;
                                view.onReceiveData(list);
                            }
                        }

                        @Override
                        protected void callOnError(F view, Throwable e, String error) {
                            // This is the accumulated data field. With nothing loaded, the
                            // fragment shows a full error. Otherwise it shows a toast and keeps
                            // its list.
                            if (data.isEmpty()) {
                                view.onError(error);
                            } else { //if we loaded at least 1 chunk
                                view.onLoadNextError(error);
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    public void reloadData() {
        // The running load is cancelled so that its result cannot mix with the reloaded data.
        // Offset 0 then makes addChunk clear the accumulated data.
        if (loadSub != null && !loadSub.isUnsubscribed()) {
            loadSub.unsubscribe();
        }
        offset = 0;
        reloadData.set(true);
        done.set(false);
        loadNext();
    }

    private synchronized List<E> addChunk(int offset, List<E> data) {
        if (offset == 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        // A copy is returned so the adapter's list does not change when later chunks arrive.
        return new ArrayList<>(this.data);
    }

    @Override
    public void detach() {
        super.detach();
        // After detach, any pending result is dropped instead of delivered.
        if (loadSub != null && !loadSub.isUnsubscribed()) {
            loadSub.unsubscribe();
        }
    }

}
