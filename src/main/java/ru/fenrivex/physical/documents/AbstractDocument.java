package ru.fenrivex.physical.documents;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A document made by a spec: its titles and icons come from the spec, and the default values
 * (field name to value) prefill its form. The defaults are a Bundle, which is not Serializable, so
 * they are written as the Bundle's parcel bytes.
 */
public abstract class AbstractDocument implements IDocument {

    private final IDocumentSpec spec;
    private transient Bundle defaultValues;

    protected AbstractDocument(IDocumentSpec spec, Bundle defaultValues) {
        this.spec = spec;
        this.defaultValues = defaultValues == null ? new Bundle() : defaultValues;
    }

    public Bundle getDefaultValues() {
        return defaultValues;
    }

    @Override
    public int getActionTitle() {
        return spec.getDefaultActionTitle();
    }

    @Override
    public int getTemplateIcon() {
        return spec.getDefaultTemplateIcon();
    }

    @Override
    public String getTitle(Context context) {
        return spec.getDefaultTitle(context);
    }

    @Override
    public int getHistoryIcon() {
        return spec.getDefaultHistoryIcon();
    }

    @Override
    public int getCustomerTemplateIcon() {
        return spec.getDefaultCustomerTemplateIcon();
    }

    @Override
    public IDocumentSpec getDocumentSpec() {
        return spec;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(defaultValues);
            out.writeObject(parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            defaultValues = parcel.readBundle(getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
