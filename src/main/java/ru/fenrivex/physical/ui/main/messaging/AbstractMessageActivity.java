/*
 * Base screen for reading one message. onCreate injects dependencies, binds the views and prepares
 * the WebView. Subclasses call loadMessageContent to render HTML at the WebView's real width and
 * processAttachments to list files. A tap on an attachment shows progress and starts a download
 * through the subclass's presenter, which reports back through onAttachmentDownloaded, which opens
 * the file in another app, or onAttachmentDownloadError. The attachments button toggles the
 * attachments list.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.api.model.MessageAttachment;

public abstract class AbstractMessageActivity extends ToolbarActivity {

    @BindView(R.id.text_date)
    public TextView textDate;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.text_message)
    public WebView contentMessage;

    @BindView(R.id.btn_attachments)
    public TextView btnAttachments;
    @BindView(R.id.layout_attachments)
    public ViewGroup layoutAttachments;

    @BindView(R.id.btn_reply)
    public Button btnReply;
    @BindView(R.id.btn_mark)
    public Button btnMark;

    @Inject
    public Session session;
    @Inject
    public Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that session and config are set before any content is loaded;
        // binding has to follow setContentView because the views must already exist.
        App.injector().inject(this);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        HtmlUtils.prepareWebView(contentMessage);
    }

    protected void loadMessageContent(String content) {
        // Before the first layout the WebView has width 0, so rendering is deferred until a layout
        // pass gives it a real width.
        if (contentMessage.getWidth() > 0) {
            loadMessageContent(content, contentMessage.getWidth());
        } else {
            contentMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentMessage.getWidth() > 0) {
                        // The listener removes itself only after a pass with a positive width, so
                        // it stays registered through zero-width passes and then loads the content
                        // exactly once.
                        contentMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        loadMessageContent(content, contentMessage.getWidth());
                    }
                }
            });
        }
    }

    private void loadMessageContent(String content, int contentWidth) {
        // Demo users get the demo endpoint as the base URL, so relative links in the message
        // resolve against the same server the session uses.
        String baseUrl = session.isDemoUser() ? config.getDemoEndpoint() : config.getEndpoint();
        // The formatting width is 95% of the WebView width, truncated to an int, for example 1000
        // px gives 950.
        content = HtmlUtils.applySpecialFormatting(content, "0000ff", (int)(0.95f * contentWidth));
        contentMessage.loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
    }

    protected void processAttachments(List<MessageAttachment> attachments) {
        // A null or empty list leaves the attachments button's visibility as it is.
        if (attachments != null && !attachments.isEmpty()) {
            btnAttachments.setVisibility(View.VISIBLE);
            Context context = getContext();
            for (MessageAttachment attachment : attachments) {
                addAttachmentView(context, attachment);
            }
        }
    }

    /**
     * Builds one tappable row per attachment: a single line with the filename shortened in the
     * middle, so both its start and its extension stay visible.
     */
    private void addAttachmentView(Context context, MessageAttachment attachment) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.grey_light));

        int defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.screen_default_padding_small);
        textView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        textView.setCompoundDrawablePadding(defaultPadding);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attachment, 0, 0, 0);
        textView.setBackgroundResource(Drawables.getSelectableItemBackground(context));

        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(attachment.filename);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The subscription returned by the presenter is registered with addSubscription; the
        // progress shown here is hidden by either of the two download callbacks.
        textView.setOnClickListener(v -> {
            showProgress();
            addSubscription(getPresenter().downloadAttachment(attachment));
        });

        // Rows are appended, so calling processAttachments twice with the same list shows each
        // file twice.
        layoutAttachments.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @OnClick(R.id.btn_attachments)
    public void onButtonAttachmentsClick() {
        // The button's selected state is set to whether the list is about to be shown.
        boolean layoutShown = layoutAttachments.getVisibility() == View.VISIBLE;
        btnAttachments.setSelected(!layoutShown);
        if (layoutShown) {
            layoutAttachments.setVisibility(View.GONE);
        } else {
            layoutAttachments.setVisibility(View.VISIBLE);
        }
    }

    public void onAttachmentDownloaded(Uri uri, String mimeType) {
        hideProgress();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // These flags let the receiving app read and write the content URI it is given.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        Activities.safeStart(this, intent);
    }

    /**
     * Progress is hidden before the error is reported so the indicator does not stay on screen.
     */
    public void onAttachmentDownloadError(String errorMessage) {
        hideProgress();
        onError(errorMessage);
    }

    /**
     * Empty by default; subclasses that show a reply button override it.
     */
    @OnClick(R.id.btn_reply)
    public void onButtonReplyClick() {
        // Override method, if reply button presented;
    }

    /**
     * Supplies the presenter that performs attachment downloads for this screen.
     */
    protected abstract AbstractMessageActivityPresenter<?> getPresenter();
}
