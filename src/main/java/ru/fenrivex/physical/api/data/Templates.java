/*
 * Builds the payment template catalogue for the current customer, using a disk cache keyed on a
 * hash from the server. loadFromExternal asks for the hash, tries cacheLoad for it and falls back
 * to externalLoad when the cache emits nothing, then turns the raw response into Data. In Data,
 * templates the customer may not use are dropped, the rest are grouped by category, and only
 * categories that lead to templates are kept. JavaDataSerializer stores the raw response as a gzip
 * object stream whose reader mirrors the writer step by step.
 */
package ru.fenrivex.physical.api.data;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.simpleframework.xml.Serializer;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.model.AbstractTemplate;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateCategory;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import rx.Observable;

import spike.i.I;

import timber.log.Timber;

/**
 * Data is what subscribers receive. BankPaymentTemplatesResponse is what the cache stores and the
 * hash-based load returns. Boolean is the reload flag.
 */
public class Templates
        extends DiskCacheLoadable<Templates.Data, BankPaymentTemplatesResponse, Boolean> {

    private final IsFrontApi api;
    private final Store store;
    /**
     * Read during parsing to get the current customer for the vip filter.
     */
    private final Session session;

    public Templates(IsFrontApi api, Store store, Session session) {
        // The cache is written with JavaDataSerializer, not the XML serializer below.
        super(new JavaDataSerializer());
        this.api = api;
        this.store = store;
        this.session = session;
    }

    @Override
    protected Observable<Data> loadFromExternal(Boolean forceReload) {
        // Any error from the hash request, the load or the parsing ends in an empty Data.
        // Subscribers cannot tell a failure from an empty catalogue.
        return api.bankPaymentTemplatesHash()
                  .flatMap(hashResponse -> {
                      String hash = hashResponse.hash;
                      // switchIfEmpty subscribes to externalLoad only if cacheLoad completes
                      // without emitting, so a cache hit for this hash skips externalLoad.
                      return cacheLoad(hash).switchIfEmpty(externalLoad(hash));
                  })
                  .map(response -> {
                      // A fresh Data is built on every load. Templates must be parsed before
                      // categories, because parseCategories keeps a category only when
                      // templatesListMap already has entries for it or a descendant.
                      Data data = new Data();
                      data.templateBlocks.addAll(response.templates.blocks);
                      parseTemplates(response.templates.templates, data);
                      parseCategories(response.categories, data);

                      return data;
                  })
                  .onErrorReturn(e -> new Data());
    }

    private void parseTemplates(List<Template> templates, Data data) {
        // Read once, so every template in this pass is checked against the same customer.
        Customer currentCustomer = session.getCurrentCustomer();
        // Sorts the response list in place by Template's natural order. The LinkedHashMaps below
        // keep insertion order, so the templates map and each category list come out sorted.
        Collections.sort(templates);
        for (Template template : templates) {
            if (!TextUtils.isEmpty(template.vipList)) {
                // Splits on a comma with any spaces after it, or on a run of whitespace. For
                // example, "A, B C" gives [A, B, C].
                List<String> vipList = Arrays.asList(template.vipList.split(",\\s*|\\s+"));
                // A template with a non-empty vipList is kept only when the customer's
                // bankSystemId is one of the listed entries. A null or empty vipList lets every
                // customer see it.
                if (!vipList.contains(currentCustomer.bankSystemId)) {
                    Timber.d("Template " + template.id + " not allowed for customer " +
                            currentCustomer.id);
                    continue;
                }
            }

            // A repeated template id replaces the earlier map value, but both copies still go into
            // the category list below.
            data.templates.put(template.id, template);

            // A template without a category can still be found by id but is in no category list.
            if (template.categoryId != null) {
                List<Template> list = data.templatesListMap.get(template.categoryId);
                if (list == null) {
                    list = new ArrayList<>();
                    data.templatesListMap.put(template.categoryId, list);
                }
                list.add(template);
            }
        }
    }

    private void parseCategories(List<TemplateCategory> categories, Data data) {
        // Sorted in place so the categories map, filled in this order, stays sorted.
        Collections.sort(categories);

        //Child categories only
        List<TemplateCategory> parentCategoriesArray =
                I.of(categories).filter(category -> !TextUtils.isEmpty(category.parentCategoryId))
                 .toList();

        // Each category is tested, parent or child. A child is kept for its own templates, and it
        // also makes its ancestors visible.
        for (TemplateCategory category : categories) {
            // Search the category and all of its child categories for templates
            if (hasTemplates(category, parentCategoriesArray, data)) {
                data.categories.put(category.id, category);
            }
        }
    }

    /**
     * Depth-first search. It returns true if current has templates of its own; otherwise it
     * recurses into each category whose parentCategoryId equals current.id. Example: A is the
     * parent of B, B of C, and only C has templates. hasTemplates(A) checks A, B, then C and
     * returns true, so A, B and C are all kept.
     */
    private static boolean hasTemplates(TemplateCategory current,
            List<TemplateCategory> children, Data data) {
        if (data.templatesListMap.containsKey(current.id)) {
            return true;
        }
        for (TemplateCategory child : children) {
            // children holds only categories with a non-empty parent id, so a category whose own
            // id is null never matches as a parent.
            if (TextUtils.equals(child.parentCategoryId, current.id)
                    && hasTemplates(child, children, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hash is only logged. The request passes null for the first two arguments and categoryId
     * 1 for the last two.
     */
    @Override
    protected Observable<BankPaymentTemplatesResponse> loadFromExternal(String hash) {
        Timber.d("loadFromExternal: %s", hash);

        Integer categoryId = 1;
        return api.bankPaymentTemplates(null, null, categoryId, categoryId);
    }

    @Override
    protected File getCacheDir() {
        return store.getBankTemplatesCacheDir();
    }

    @Override
    protected String getSavedHash() {
        return store.getBankPaymentTemplatesHash();
    }

    @Override
    protected void saveHash(String hash) {
        store.saveBankPaymentTemplatesHash(hash);
    }

    /**
     * The parsed result handed to subscribers. Only parseTemplates and parseCategories fill its
     * four collections during a load.
     */
    public static class Data {
        public final Map<String, Template> templates = new LinkedHashMap<>();
        public final List<TemplateBlock> templateBlocks = new ArrayList<>(0);
        /**
         * Keyed by category id in sorted order. A category missing here leads to no kept template.
         */
        public final Map<String, TemplateCategory> categories = new LinkedHashMap<>();
        /**
         * Maps a category id to that category's templates, each list in sorted template order.
         */
        public final Map<String, List<Template>> templatesListMap = new LinkedHashMap<>();

        /**
         * Returns null for a null id, an unknown template, or a template whose categoryId is not a
         * key in categories.
         */
        public TemplateCategory getCategoryByTemplateId(String templateId) {
            if (templateId == null) {
                return null;
            }

            Template template = templates.get(templateId);
            if (template != null) {
                return categories.get(template.categoryId);
            }

            return null;
        }

        /**
         * Acts like templates.get for a non-null id. A null id returns null without touching the
         * map.
         */
        public Template getTemplateById(String templateId) {
            if (templateId == null) {
                return null;
            }

            if (templates.containsKey(templateId)) {
                return templates.get(templateId);
            }

            return null;
        }
    }

    /**
     * Stores the response as XML through IsFrontApiPersister. The read passes strict=false, so XML
     * elements with no matching field are ignored instead of failing.
     */
    private static class XmlDataSerializer
            implements DataSerializer<BankPaymentTemplatesResponse> {

        private static final Serializer SERIALIZER =
                new IsFrontApiPersister();

        @Override
        public void write(BankPaymentTemplatesResponse data, File outputFile) throws Exception {
            SERIALIZER.write(data, outputFile);
        }

        @Override
        public BankPaymentTemplatesResponse read(File inputFile) throws Exception {
            return SERIALIZER.read(BankPaymentTemplatesResponse.class, inputFile, false);
        }
    }

    /**
     * The binary format is a gzip stream wrapping an ObjectOutputStream. It holds an int VERSION,
     * then categories, blocks and templates, each as an int count followed by its items. Optional
     * icon and control parts sit behind a boolean presence flag, and strings go through
     * writeObject so nulls survive.
     */
    private static class JavaDataSerializer
            implements DataSerializer<BankPaymentTemplatesResponse> {

        /**
         * Written at the start of every cache file, and read returns null for any other value. It
         * must change whenever the field set or order below changes, or old files would be decoded
         * with the wrong layout.
         */
        private static final int VERSION = 5;

        @SuppressWarnings("all")
        @Override
        public void write(BankPaymentTemplatesResponse data, File outputFile) throws Exception {
            // try-with-resources closes the ObjectOutputStream first, which finishes the gzip
            // stream. The write order here is the order read expects.
            try (
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    GZIPOutputStream gos = new GZIPOutputStream(fos);
                    ObjectOutputStream oos = new ObjectOutputStream(gos)
            ) {
                oos.writeInt(VERSION);
                writeCategories(data.categories, oos);
                writeBlocks(data.templates.blocks, oos);
                writeTemplates(data.templates.templates, oos);
            }
        }

        @Override
        public BankPaymentTemplatesResponse read(File inputFile) throws Exception {
            try (
                    FileInputStream fis = new FileInputStream(inputFile);
                    GZIPInputStream gis = new GZIPInputStream(fis);
                    ObjectInputStream ois = new ObjectInputStream(gis)
            ) {
                // A file written under another VERSION is not decoded.
                if (ois.readInt() != VERSION) {
                    return null;
                }

                BankPaymentTemplatesResponse response = new BankPaymentTemplatesResponse();
                response.templates = new BankPaymentTemplatesResponse.Templates();
                response.templates.blocks = new ArrayList<>();

                response.categories = readCategories(ois);
                response.templates.blocks = readBlocks(ois);
                response.templates.templates = readTemplates(ois);

                return response;
            }
        }

        private static List<TemplateCategory> readCategories(ObjectInputStream ois)
                throws IOException, ClassNotFoundException {
            // The count from writeCategories. A count of 0 gives an empty list, not null.
            int size = ois.readInt();
            List<TemplateCategory> categories = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                TemplateCategory category = new TemplateCategory();
                readAbstractTemplate(category, ois);
                category.parentCategoryId = (String) ois.readObject();

                categories.add(category);
            }

            return categories;
        }

        private static List<TemplateBlock> readBlocks(ObjectInputStream ois)
                throws IOException, ClassNotFoundException {
            int size = ois.readInt();
            List<TemplateBlock> blocks = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                TemplateBlock block = new TemplateBlock();
                block.id = ois.readInt();
                block.name = (String) ois.readObject();
                blocks.add(block);
            }

            return blocks;
        }

        @SuppressWarnings("all")
        private static List<Template> readTemplates(ObjectInputStream ois)
                throws IOException, ClassNotFoundException {
            int size = ois.readInt();
            List<Template> templates = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                Template template = new Template();
                readAbstractTemplate(template, ois);
                template.categoryId = (String) ois.readObject();
                template.viewPayment = ois.readBoolean();
                template.codePetition = (String) ois.readObject();
                template.vipList = (String) ois.readObject();

                // A count of 0 leaves template.fields unassigned, so null and empty fields both
                // come back that way.
                int fieldsCount = ois.readInt();
                if (fieldsCount > 0) {
                    template.fields = new ArrayList<>(fieldsCount);
                    for (int f = 0; f < fieldsCount; f++) {
                        template.fields.add(readField(ois));
                    }
                }

                templates.add(template);
            }

            return templates;
        }

        @SuppressWarnings("all")
        private static TemplateField readField(ObjectInputStream ois)
                throws IOException, ClassNotFoundException {
            TemplateField field = new TemplateField();

            // The order must match writeField exactly: type, required, block, counterAware, name,
            // label, hint, example, defaultValue, order, control, then validation rules.
            field.type = (String) ois.readObject();
            field.required = ois.readBoolean();
            field.block = ois.readInt();
            field.counterAware = ois.readBoolean();
            field.name = (String) ois.readObject();
            field.label = (String) ois.readObject();
            field.hint = (String) ois.readObject();
            field.example = (String) ois.readObject();
            field.defaultValue = (String) ois.readObject();
            field.order = ois.readInt();

            if (ois.readBoolean()) { // has control
                field.control = new TemplateControl();
                field.control.type = (String) ois.readObject();
                // Zero items leaves control.items unassigned, as with fields.
                int controlItemsCount = ois.readInt();
                if (controlItemsCount > 0) {
                    field.control.items = new ArrayList<>(controlItemsCount);
                    for (int ci = 0; ci < controlItemsCount; ci++) {
                        TemplateControl.Item item = new TemplateControl.Item();
                        item.value = (String) ois.readObject();
                        item.description = (String) ois.readObject();
                        field.control.items.add(item);
                    }
                }
            }

            // Each rule is a message then a regexp. Zero leaves validationRules unassigned.
            int validationRulesCount = ois.readInt();
            if (validationRulesCount > 0) {
                field.validationRules = new ArrayList<>(validationRulesCount);
                for (int vr = 0; vr < validationRulesCount; vr++) {
                    TemplateField.ValidationRule rule = new TemplateField.ValidationRule();
                    rule.message = (String) ois.readObject();
                    rule.regexp = (String) ois.readObject();
                    field.validationRules.add(rule);
                }
            }

            return field;
        }

        /**
         * Shared by categories and templates: id, order, name, then an optional icon of four
         * strings behind a boolean flag.
         */
        private static void readAbstractTemplate(AbstractTemplate template, ObjectInputStream ois)
                throws IOException, ClassNotFoundException {

            template.id = (String) ois.readObject();
            template.order = ois.readInt();
            template.name = (String) ois.readObject();

            if (ois.readBoolean()) { // has icon
                template.icon = new AbstractTemplate.Icon();
                template.icon.id = (String) ois.readObject();
                template.icon.hash = (String) ois.readObject();
                template.icon.mimeType = (String) ois.readObject();
                template.icon.url = (String) ois.readObject();
            }
        }

        private static void writeCategories(List<TemplateCategory> categories,
                ObjectOutputStream oos)
                throws IOException {
            // A null list is written as count 0 and reads back as an empty list.
            int size = categories == null ? 0 : categories.size();
            oos.writeInt(size);

            for (int i = 0; i < size; i++) {
                writeCategory(categories.get(i), oos);
            }
        }

        private static void writeCategory(TemplateCategory category, ObjectOutputStream oos)
                throws IOException {
            writeAbstractTemplate(category, oos);
            oos.writeObject(category.parentCategoryId);
        }

        private static void writeBlocks(List<TemplateBlock> blocks, ObjectOutputStream oos)
                throws IOException {
            int size = blocks == null ? 0 : blocks.size();
            oos.writeInt(size);

            for (int i = 0; i < size; i++) {
                TemplateBlock b = blocks.get(i);
                oos.writeInt(b.id);
                oos.writeObject(b.name);
            }
        }

        private static void writeTemplates(List<Template> templates, ObjectOutputStream oos)
                throws IOException {
            int size = templates == null ? 0 : templates.size();
            oos.writeInt(size);

            for (int i = 0; i < size; i++) {
                writeTemplate(templates.get(i), oos);
            }
        }

        @SuppressWarnings("all")
        private static void writeTemplate(Template template, ObjectOutputStream oos)
                throws IOException {
            writeAbstractTemplate(template, oos);
            oos.writeObject(template.categoryId);
            oos.writeBoolean(template.viewPayment);
            oos.writeObject(template.codePetition);
            oos.writeObject(template.vipList);

            // Null fields are written as count 0, which readTemplates turns back into unassigned
            // fields.
            int fieldsCount = template.fields == null ? 0 : template.fields.size();
            oos.writeInt(fieldsCount);
            for (int i = 0; i < fieldsCount; i++) {
                writeField(template.fields.get(i), oos);
            }
        }

        @SuppressWarnings("all")
        private static void writeField(TemplateField field, ObjectOutputStream oos)
                throws IOException {
            oos.writeObject(field.type);
            oos.writeBoolean(field.required);
            oos.writeInt(field.block);
            // Writes false unless counterAware equals TRUE, so a null value comes back as false.
            oos.writeBoolean(Boolean.TRUE.equals(field.counterAware));
            oos.writeObject(field.name);
            oos.writeObject(field.label);
            oos.writeObject(field.hint);
            oos.writeObject(field.example);
            oos.writeObject(field.defaultValue);
            oos.writeInt(field.order);

            // The flag tells readField whether control data follows.
            if (field.control == null) {
                oos.writeBoolean(false);
            } else {
                oos.writeBoolean(true);
                oos.writeObject(field.control.type);
                int controlItemsCount = field.control.items == null ?
                        0 :
                        field.control.items.size();
                oos.writeInt(controlItemsCount);
                for (int i = 0; i < controlItemsCount; i++) {
                    TemplateControl.Item item = field.control.items.get(i);
                    oos.writeObject(item.value);
                    oos.writeObject(item.description);
                }
            }

            int validationRulesCount =
                    field.validationRules == null ? 0 : field.validationRules.size();
            oos.writeInt(validationRulesCount);
            for (int i = 0; i < validationRulesCount; i++) {
                TemplateField.ValidationRule rule = field.validationRules.get(i);
                oos.writeObject(rule.message);
                oos.writeObject(rule.regexp);
            }
        }

        /**
         * Writes exactly what readAbstractTemplate reads, in the same order. A new field here
         * needs the matching read and a new VERSION.
         */
        private static void writeAbstractTemplate(AbstractTemplate template, ObjectOutputStream oos)
                throws IOException {
            oos.writeObject(template.id);
            oos.writeInt(template.order);
            oos.writeObject(template.name);

            if (template.icon == null) {
                oos.writeBoolean(false);
            } else {
                oos.writeBoolean(true);
                oos.writeObject(template.icon.id);
                oos.writeObject(template.icon.hash);
                oos.writeObject(template.icon.mimeType);
                oos.writeObject(template.icon.url);
            }
        }
    }
}
