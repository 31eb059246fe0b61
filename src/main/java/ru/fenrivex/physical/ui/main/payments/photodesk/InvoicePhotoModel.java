/*
 * Mutable record of one stored invoice photo: customer, account, comment and image uri, plus the
 * row id that PhotodeskDbHelper fills when reading rows back.
 */
package ru.fenrivex.physical.ui.main.payments.photodesk;

import android.net.Uri;

public class InvoicePhotoModel {

    public InvoicePhotoModel() {}

    public InvoicePhotoModel(long customerId, String account, String comment, Uri imageUri) {
        this.customerId = customerId;
        this.account = account;
        this.comment = comment;
        this.imageUri = imageUri;
    }

    public int id;
    public long customerId;
    public String account;
    public String comment;
    public Uri imageUri;
}
