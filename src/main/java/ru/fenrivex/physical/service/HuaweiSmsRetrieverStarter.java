/*
 * Starts HMS SMS reading for the given activity through ReadSmsManager.start. Both the success and
 * the failure listener are empty, so the caller gets no result.
 */
package ru.fenrivex.physical.service;

import android.app.Activity;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.sms.ReadSmsManager;

public class HuaweiSmsRetrieverStarter implements SmsRetrieverStarter {

    @Override
    public void startSmsRetriever(Activity activity) {
        Task task = ReadSmsManager.start(activity);
        task.addOnSuccessListener((OnSuccessListener<Void>) avoid -> {});

        task.addOnFailureListener(e -> {});
    }
}
