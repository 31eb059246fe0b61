package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Customer;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Read-only customer list that also tracks the current customer. Reads and writes of current go
 * through this object's monitor.
 */
public class Customers extends Loadable<List<Customer>, Boolean>
        implements IDataCollection<Customer, Long> {

    private final IsFrontApi api;

    private Customer current;

    public Customers(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Customer>> loadFromExternal(Boolean forceRefresh) {
        // This map sets current as a side effect before the list is stored. If no id matches, the
        // previous current stays.
        return api.availableCustomers().map(value -> {
            for (Customer customer : value.list) {
                if (customer.id.equals(value.current)) {
                    setCurrent(customer);
                    break;
                }
            }
            return value.list;
        });
    }

    @Override
    public Customer findById(Long id) {
        int index = indexOf(id);

        return index >= 0 ? get().get(index) : null;
    }


    @Override
    public int indexOf(Long id) {
        List<Customer> list = get();

        if (list == null) {
            return -1;
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public synchronized void clear() {
        // Current is reset first so it never outlives the list it came from.
        setCurrent(null);
        super.clear();
    }

    /**
     * Description: Sets given list and finds and set {@code current} customer and already in list
     * customer with given current id.
     * This method is unsafe because it accepts id of customer that may not be presented
     * in customers' list.
     *
     * @param value     New value
     * @param currentId New current customer id
     */
    public void unsafeSet(List<Customer> value, Long currentId) {
        set(value);
        // Current becomes null when currentId is not in value.
        setCurrent(findById(currentId));
    }

    public Observable<Boolean> setCurrentCustomer(Long id) {
        int index = indexOf(id);

        // Fails locally, without a request, when the id is unknown or nothing has been loaded.
        if (index == -1) {
            return Observable
                    .error(new IllegalArgumentException("Customer with id=" + id + " not found"));
        }

        return api.setCurrentCustomer(id, false).map(result -> {
            // The customer is looked up again after the server replies, so this is null if the
            // list changed in the meantime.
            setCurrent(findById(id));
            return true;
        });
    }

    public synchronized Customer getCurrent() {
        return current;
    }

    private synchronized void setCurrent(Customer current) {
        this.current = current;
    }
}
