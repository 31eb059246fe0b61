/*
 * A card-number entry field built on PmEditField that accepts digits only and, when hosted
 * directly by a BaseActivity, adds a scan button. Tapping it checks the camera permission and
 * either opens the card.io scanner at once or asks for the permission first, opening the scanner
 * only when it is granted. A scan result fills the field with the card number and, if a
 * CardScanListener is set, hands over the number, holder name and expiry in a CardData.
 */
package ru.fenrivex.physical.ui.widgets;

import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.CardUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.fenrivex.physical.utils.Format;

import spike.views.Singletoast;

public class PmCardEditField extends PmEditField {

  /**
   * Both codes go through BaseActivity's callback overloads; the scan callback checks this code
   * before reading the result.
   */
  private static final int REQUEST_CODE_SCAN_CARD = 0x57;
  private static final int REQUEST_PERMISSION_CAMERA = 0x59;

  private CardScanListener cardScanListener;

  public PmCardEditField(Context context) {
    this(context, null);
  }

  public PmCardEditField(Context context, AttributeSet attrs) {
    super(context, attrs);
    // No sign and no decimal point, so only digits can be typed.
    getEditText().setKeyListener(DigitsKeyListener.getInstance(false, false));
    setIcon(R.drawable.ic_field_asset);
    // The button is added only for a BaseActivity context, because the permission and scanner
    // calls cast getContext() to BaseActivity.
    if (context instanceof BaseActivity) {
      ImageView scanner = new ImageView(context);
      scanner.setImageResource(R.drawable.ic_action_scan_card);
      scanner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      scanner.setBackgroundResource(Drawables.getSelectableItemBackground(context));
      scanner.setOnClickListener(v -> {
        if (ActivityCompat.checkSelfPermission(
            context,
            CAMERA) == PackageManager.PERMISSION_GRANTED) {
          launchCardScanActivity();
        } else {
          requestCameraPermission();
        }
      });
      addCustomButton(scanner);
    }
  }

  private boolean generateCardNumberOnLongClick(View v) {
    final String value = getCurrentValue();
    String text;
    if (value.isEmpty() || value.length() == 16) {
      text = CardUtils.generateCardNumber();
    } else {
      text = CardUtils.generateCardNumber(value);
    }
    setCurrentValue(text);
    return true;
  }

  public void setEndIconIsVisible(boolean visible) {
    if (!visible) {
      // Hides or shows the whole customButtons container, including the scan button.
      customButtons.setVisibility(View.GONE);
    } else customButtons.setVisibility(View.VISIBLE);
  }

  public void setCardScanListener(CardScanListener cardScanListener) {
    this.cardScanListener = cardScanListener;
  }

  public String getPrettyValue() {
    return Format.maskCardNumber(getCurrentValue());
  }

  private void requestCameraPermission() {
    final BaseActivity activity = (BaseActivity) getContext();
    // On refusal only a toast is shown; the scanner is not opened.
    BaseActivity.OnRequestPermissionResultListener listener = (requestCode, isGranted) -> {
      if (isGranted) {
        launchCardScanActivity();
      } else {
        Singletoast.show(activity, R.string.camera_permission_required);
      }
    };
    activity.requestPermissions(REQUEST_PERMISSION_CAMERA, new String[]{CAMERA}, listener);
  }

  private void launchCardScanActivity() {
    final BaseActivity activity = (BaseActivity) getContext();
    Intent intent = new Intent(activity, CardIOActivity.class);
    intent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ContextCompat.getColor(activity, R.color.colorPrimary));
    intent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
    intent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
    // Manual entry inside the scanner is turned off, so it returns only scanned results.
    intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
    activity.startActivityForResult(intent, REQUEST_CODE_SCAN_CARD, (requestCode, resultCode, data) -> {
      // A cancelled or empty result arrives without data or without EXTRA_SCAN_RESULT and leaves
      // the field unchanged.
      if (requestCode == REQUEST_CODE_SCAN_CARD && data != null) {
        if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
          CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
          setCurrentValue(scanResult.cardNumber);
          if (cardScanListener != null) {
            cardScanListener.onCardScanned(new CardData(scanResult));
          }
        }
      }
    });
  }

  public interface CardScanListener {
    void onCardScanned(CardData cardData);
  }

  /**
   * Read-only copy of the scanned fields; the private constructor means it is only built from a
   * scan result here.
   */
  public static class CardData {

    public final String number;
    public final String holderName;
    public final int expiryMonth;
    public final int expiryYear;

    private CardData(CreditCard card) {
      this.number = card.cardNumber;
      this.holderName = card.cardholderName;
      this.expiryMonth = card.expiryMonth;
      this.expiryYear = card.expiryYear;
    }
  }
}
