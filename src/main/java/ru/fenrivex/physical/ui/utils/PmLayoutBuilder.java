/*
 * Wraps a LayoutBuilder to stack header/value fields into a container. Each field is held as a
 * two-element CharSequence array {header, content}. A Mapper first decides, from the content
 * alone, whether the field is added at all; rejected fields create no view. Accepted fields get a
 * PropertyView, or a FieldInfoView for the icon variant, and the Mapper's onViewCreated hook runs
 * after the view is queued. build() hands everything to the LayoutBuilder. The default content
 * mapper drops null or empty values.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.widgets.PropertyView;

import spike.views.LayoutBuilder;

/**
 * Helper class which can help us to build list of fields (e.g. bank payment documents).
 */
public class PmLayoutBuilder {

    /**
     * Accepts every value and leaves views without extra hooks; it is also the mapper the inner
     * LayoutBuilder is constructed with.
     */
    public static final Mapper NOP_MAPPER = new Mapper();

    /**
     * Used for caller-supplied views: accepts everything and maps nothing, so the view is inserted
     * unchanged.
     */
    public static final NullMapper NULL_MAPPER = new NullMapper();

    /**
     * TextUtils.isEmpty is true for null and for length 0, so add("Name", "") and add("Name",
     * null) both add nothing.
     */
    public static final Mapper NOT_EMPTY_MAPPER = new Mapper() {
        @Override
        public boolean validate(CharSequence charSequence) {
            return !TextUtils.isEmpty(charSequence);
        }
    };

    /**
     * Inherits validate returning true, so a clickable field is shown even when its value is
     * empty.
     */
    public static class ClickableMapper extends Mapper {
        private final View.OnClickListener listener;

        public ClickableMapper(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onViewCreated(PropertyView view) {
            view.setOnClickListener(listener);
        }

        @Override
        public void onViewCreated(FieldInfoView view) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Data layout: index 0 is the header and index 1 is the content. Validation looks only at the
     * content.
     */
    public static class Mapper implements LayoutBuilder.Mapper<CharSequence[]> {

        @Override
        public final boolean validate(CharSequence[] data) {
            return validate(data[1]);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public final void map(View view, CharSequence[] data) {
            // Only PropertyView and FieldInfoView are filled; any other view, such as the Space
            // from addSpace, is left untouched.
            if (view instanceof PropertyView) {
                PropertyView propertyView = (PropertyView) view;
                propertyView.setHeaderText(data[0]);
                propertyView.setContentText(data[1]);
            } else if (view instanceof FieldInfoView) {
                FieldInfoView fieldInfoView = (FieldInfoView) view;
                // FieldInfoView takes Strings, so the values are converted with toString here.
                fieldInfoView.setFieldTitle(data[0].toString());
                fieldInfoView.setFieldValue(data[1].toString());
            }
        }

        /**
         * Validate passed data and returns 'true' if we must render the passed data or 'false' otherwise.
         *
         * @param charSequence content of the field (value)
         * @return 'true' if you want to display this field in the resulting form or 'false' if not.
         */
        public boolean validate(CharSequence charSequence) {
            return true;
        }

        public void onViewCreated(PropertyView view) {
        }

        public void onViewCreated(FieldInfoView view) {
        }
    }

    public static class NullMapper implements LayoutBuilder.Mapper<CharSequence[]> {

        @Override
        public boolean validate(CharSequence[] data) {
            return true;
        }

        @Override
        public void map(View view, CharSequence[] data) {
        }

    }


    /**
     * Mapper used by every add overload that does not take one explicitly, including the icon
     * variant.
     */
    private final Context context;
    private final Mapper contentMapper;
    private final LayoutBuilder<CharSequence[]> builder;

    /**
     * Defaults to NOT_EMPTY_MAPPER, so fields with empty values are skipped.
     */
    public PmLayoutBuilder(ViewGroup container) {
        this(container, NOT_EMPTY_MAPPER);
    }

    public PmLayoutBuilder(ViewGroup container, Mapper contentMapper) {
        this.contentMapper = contentMapper;
        this.context = container.getContext();
        this.builder = new LayoutBuilder<>(container, NOP_MAPPER);
    }

    public PmLayoutBuilder add(CharSequence header, CharSequence content, Mapper mapper) {
        // Validation comes first so that a rejected field allocates no view.
        if (mapper.validate(content)) {
            addInner(header, content, mapper);
        }
        return this;
    }

    @SuppressWarnings("unused")
    public PmLayoutBuilder add(CharSequence header, CharSequence content, Mapper mapper, String style) {
        if (mapper.validate(content)) {
            addInner(header, content, mapper, style);
        }
        return this;
    }

    /**
     * Generic path: the caller's own LayoutBuilder.Mapper validates the content and is passed to
     * the builder along with a new PropertyView.
     */
    public <T> PmLayoutBuilder add(T content, LayoutBuilder.Mapper<T> mapper) {
        if (mapper.validate(content)) {
            PropertyView view = new PropertyView(context);
            builder.add(view, content, mapper);
        }
        return this;
    }

    public PmLayoutBuilder add(CharSequence header, CharSequence content) {
        return add(header, content, contentMapper);
    }


    @SuppressWarnings("unused")
    public PmLayoutBuilder add(@StringRes int headerId, CharSequence content, Mapper mapper) {
        CharSequence header = context.getText(headerId);
        return add(header, content, mapper);
    }

    @SuppressWarnings("unused")
    public PmLayoutBuilder add(@StringRes int headerId, @StringRes int contentId, Mapper mapper) {
        CharSequence header = context.getText(headerId);
        CharSequence content = context.getText(contentId);
        return add(header, content, mapper);
    }

    public PmLayoutBuilder add(@StringRes int headerId, CharSequence content) {
        CharSequence header = context.getText(headerId);
        return add(header, content);
    }

    public PmLayoutBuilder add(@StringRes int headerId, @StringRes int contentId) {
        CharSequence header = context.getText(headerId);
        CharSequence content = context.getText(contentId);
        return add(header, content);
    }

    public PmLayoutBuilder add(@StringRes int headerId, CharSequence content, View.OnClickListener listener) {
        CharSequence header = context.getText(headerId);
        return add(header, content, new ClickableMapper(listener));
    }

    public PmLayoutBuilder add(View view) {
        builder.add(view, null, NULL_MAPPER);
        return this;
    }

    public void build() {
        builder.build();
    }

    /**
     * The hook runs after builder.add, so a mapper such as ClickableMapper configures the view
     * that was just queued.
     */
    private void addInner(CharSequence header, CharSequence content, Mapper mapper) {
        PropertyView view = new PropertyView(context);
        builder.add(view, new CharSequence[]{header, content});
        mapper.onViewCreated(view);
    }

    private void addInner(CharSequence header, CharSequence content, Mapper mapper, String style) {
        PropertyView view = new PropertyView(context, style);
        builder.add(view, new CharSequence[]{header, content});
        mapper.onViewCreated(view);
    }

    /**
     * Add field with icon
     *
     * @param header      name of the field
     * @param content     field content (i.e. value)
     * @param iconDrawble icon, field will be successfully rendered if validation was  successful.
     * @return this instance in order to chain method call
     */
    public PmLayoutBuilder add(CharSequence header, CharSequence content, @DrawableRes int iconDrawble) {
        // Validated by contentMapper, since this overload takes no mapper of its own.
        if (contentMapper.validate(content)) {
            addInnerIconable(header, content, contentMapper, iconDrawble);
        }
        return this;
    }

    private void addInnerIconable(CharSequence header, CharSequence content, Mapper mapper, @DrawableRes int iconDrawble) {
        FieldInfoView view = new FieldInfoView(context);
        view.setIcon(iconDrawble);

        builder.add(view, new CharSequence[]{header, content});
        mapper.onViewCreated(view);
    }
    @SuppressWarnings("SameParameterValue")

    public PmLayoutBuilder addSpace(int size) {
        Space view = new Space(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, size));
        builder.add(view, new CharSequence[]{"", ""});
        return this;
    }
}
