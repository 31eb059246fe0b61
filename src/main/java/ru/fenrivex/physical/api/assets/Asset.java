/*
 * Generic base for the wrappers that present accounts, cards and deposits through one interface.
 * Subclasses supply identity, display text, balance, payment permissions and currency. Substring
 * matching, identifier matching and the rouble check are shared here. The wrapped model is fixed
 * at construction and exposed through value().
 */
package ru.fenrivex.physical.api.assets;

import java.util.Locale;

import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;

@SuppressWarnings ("WeakerAccess")
public abstract class Asset<T> {

    protected final T model;

    protected Asset (final T model) {
        this.model = model;
    }

    // Lower-cases both sides in the device's default locale before the substring test, so "Visa"
    // matches "vi". A null on either side returns false rather than throwing.
    static boolean contains (final String src, final String needle) {
        return src != null && needle != null &&
               src.toLowerCase (Locale.getDefault ()).contains (needle.toLowerCase (Locale.getDefault ()));
    }

    public T value () {
        return model;
    }

    public abstract String id ();

    public abstract Payer payer ();

    public abstract Payee payee ();

    public abstract String name ();

    public abstract boolean filter (String text);

    public abstract String display ();

    public abstract String displayShort ();

    public abstract Double balance ();

    public abstract String formattedBalance ();

    // Accepts an identifier equal to either id() or accountNumber(). A null argument is never a
    // match.
    public boolean is (final String smth) {
        return smth != null && (smth.equals (id ()) || smth.equals (accountNumber ()));
    }

    public abstract boolean allowIn ();

    public abstract boolean allowOut ();

    public abstract String accountNumber ();

    // Compares against the constant so a null currency yields false instead of throwing.
    public boolean isRub () {
        return "RUB".equals (currency ());
    }

    public abstract String currency ();

    // Requires the exact same runtime class before comparing the wrapped models. All concrete
    // subclasses shown here override this with their own instanceof-based check.
    @Override
    public boolean equals (final Object obj) {
        if (obj == null || this.getClass () != obj.getClass ()) {
            return false;
        }

        return this.model.equals (((Asset<?>)obj).value ());
    }

    @Override
    public int hashCode () {
        return this.model.hashCode ();
    }
}
