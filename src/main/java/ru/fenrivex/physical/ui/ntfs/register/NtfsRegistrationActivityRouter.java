/*
 * Performs the fragment transactions and sets the activity results for the registration activity.
 * The first step is added to the container. The second step is added on top, with the first one
 * hidden and the change pushed onto the back stack. Each way out of the flow sets a result and
 * finishes the host. The back stack entry is what lets the activity's back handling pop from the
 * confirm step to the register step.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.AbstractRouter;

class NtfsRegistrationActivityRouter extends AbstractRouter<NtfsRegistrationActivity> {
  /**
   * Needed so the confirm step can hide the first fragment. After the activity is recreated it
   * stays null until showNtfsConfirmDeviceFragment finds the fragment again.
   */
  private NtfsRegisterDeviceFragment registerDeviceFragment;

  NtfsRegistrationActivityRouter(NtfsRegistrationActivity host) {
    super(host);
  }

  void showNtfsRegisterDeviceFragment() {
    FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
    registerDeviceFragment = NtfsRegisterDeviceFragment.newInstance();
    transaction.add(R.id.container, registerDeviceFragment);
    transaction.commit();
  }

  void showNtfsConfirmDeviceFragment(String data) {
    // After recreation the register fragment was restored by the fragment manager, not added here.
    for (Fragment f : host.getSupportFragmentManager().getFragments()) {
      if (registerDeviceFragment == null && f instanceof NtfsRegisterDeviceFragment) {
        registerDeviceFragment = (NtfsRegisterDeviceFragment) f;
      }
    }
    FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();
    // The four animations cover entry and exit for the forward change and again for the pop, so
    // going back is animated too.
    transaction.setCustomAnimations(
        R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_in, R.anim.fragment_out);
    // Hiding instead of replacing keeps the register fragment and its entered phone alive, and
    // popping the back stack shows it again.
    transaction.hide(registerDeviceFragment);
    transaction.add(R.id.container, NtfsConfirmDeviceFragment.newInstance(data));
    transaction.addToBackStack(null);
    transaction.commit();
  }

  void onRegistrationCompleted() {
    // Only a successful confirmation returns RESULT_OK. Cancellation and a fatal error both return
    // RESULT_CANCELED, so the caller cannot tell them apart by the result code.
    host.setResult(Activity.RESULT_OK);
    host.finish();
  }

  void onRegistrationCancelled() {
    host.setResult(Activity.RESULT_CANCELED);
    host.finish();
  }

  void onRegistrationError() {
    host.setResult(Activity.RESULT_CANCELED);
    host.finish();
  }
}
