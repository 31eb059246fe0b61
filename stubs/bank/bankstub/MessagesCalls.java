// A stand-in of the bank's servers for running the app here: the messages calls. The bank's
// messages (seed <bank_messages>, sent to every client; read state kept on the message) page by
// max and offset, newest first; the customer's own messages to the bank are kept per customer:
// create_customer_message stores one in state "EDITABLE" (a draft, sent again it is replaced) and
// as a document to sign; signed (sign_document), it is "signed".
package bankstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ru.cytanex.api.http.BankMessageAttachmentResponse;
import ru.cytanex.api.http.BankMessagesResponse;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.http.CustomerMessageAttachmentResponse;
import ru.cytanex.api.http.CustomerMessageCategoriesResponse;
import ru.cytanex.api.http.CustomerMessagesResponse;
import ru.cytanex.api.http.MarkBankMessageRequest;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.apijson.http.JsonSuccessResponse;

final class MessagesCalls {

    /** The state of a message not yet signed, which the app reopens for editing. */
    static final String DRAFT = "EDITABLE";
    static final String SIGNED_AS = "customer_message";

    /** A customer's message signed as a document is sent. */
    static boolean signed(Seed.CustomerData owner, DocumentsCalls.Doc doc) {
        if (!SIGNED_AS.equals(doc.kind)) {
            return false;
        }
        synchronized (owner.messages) {
            for (CustomerMessage m : owner.messages) {
                if (m.id.equals(doc.id)) {
                    m.state = "signed";
                }
            }
        }
        return true;
    }

    static void register(Map<String, Function<Call, Xml>> calls) {
        calls.put("bank_messages", c -> {
            c.active();
            List<BankMessage> all = new ArrayList<>(c.bank.seed.bankMessages);
            all.sort(Comparator.comparing((BankMessage m) -> m.createDate).reversed());
            BankMessagesResponse response = new BankMessagesResponse();
            response.messages = page(c, all);
            return Xml.of(response);
        });
        calls.put("bank_message_attachment", c -> {
            c.active();
            BankMessageAttachmentResponse response = new BankMessageAttachmentResponse();
            response.attachment = attachment(c.need("id"), bankAttachments(c));
            return Xml.of(response);
        });
        calls.put("mark_bank_message", c -> {
            c.active();
            MarkBankMessageRequest request = c.xml(MarkBankMessageRequest.class);
            bankMessage(c, request.id).unread = !request.read;
            return Xml.ok();
        });
        calls.put("customer_message_categories", c -> {
            c.active();
            CustomerMessageCategoriesResponse response = new CustomerMessageCategoriesResponse();
            response.categories = c.bank.seed.messageCategories;
            return Xml.of(response);
        });
        calls.put("customer_messages", c -> {
            List<CustomerMessage> all = customerMessages(c);
            all.sort(Comparator.comparing((CustomerMessage m) -> m.createDate).reversed());
            CustomerMessagesResponse response = new CustomerMessagesResponse();
            response.messages = page(c, all);
            return Xml.of(response);
        });
        calls.put("customer_message_attachment", c -> {
            List<MessageAttachment> all = new ArrayList<>();
            for (CustomerMessage m : customerMessages(c)) {
                if (m.attachments != null) {
                    all.addAll(m.attachments);
                }
            }
            CustomerMessageAttachmentResponse response = new CustomerMessageAttachmentResponse();
            response.attachment = attachment(c.need("id"), all);
            return Xml.of(response);
        });
        calls.put("create_customer_message", c -> {
            Seed.CustomerData customer = c.bank.currentCustomer(c.active());
            CustomerMessage message = c.xml(CreateCustomerMessageRequest.class).message;
            if (message == null || message.subject == null || message.subject.trim().isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Укажите тему сообщения", "subject");
            }
            if (message.content == null || message.content.trim().isEmpty()) {
                throw new BankError(400, "FIELD_REQUIRED", "Введите текст сообщения", "content");
            }
            synchronized (customer.messages) {
                CustomerMessage draft = null;
                for (CustomerMessage m : customer.messages) {
                    if (m.id.equals(message.id) && DRAFT.equals(m.state)) {
                        draft = m;
                    }
                }
                if (draft != null) {
                    // a draft sent again is replaced by what was sent
                    customer.messages.remove(draft);
                } else {
                    message.id = "CM-" + (customer.messages.size() + 1);
                }
                if (message.attachments != null) {
                    for (int i = 0; i < message.attachments.size(); i++) {
                        message.attachments.get(i).id = message.id + "-A" + (i + 1);
                    }
                }
                message.state = DRAFT;
                message.createDate = Bank.utcNow().substring(0, 10);
                customer.messages.add(message);
            }
            // signed as a document of type customer_message (DocumentsCalls), which sends it
            DocumentsCalls.Doc doc = new DocumentsCalls.Doc();
            doc.id = message.id;
            doc.type = doc.kind = SIGNED_AS;
            doc.owner = customer;
            DocumentsCalls.state(c.bank).docs.put(doc.id, doc);
            CreateCustomerMessageResponse response = new CreateCustomerMessageResponse();
            response.id = message.id;
            return Xml.of(response);
        });
    }

    /** messages/{id}/read-later: an unread message that must be read is put off until the next log-in. */
    static void registerJson(Map<String, Function<Call, Object>> calls) {
        calls.put("POST messages/{id}/read-later", c -> {
            Seed.Client client = c.active().client;
            String path = c.url.encodedPath();
            BankMessage message = bankMessage(c, path.replaceAll(".*/messages/([^/]+)/read-later$", "$1"));
            synchronized (client.readLater) {
                client.readLater.add(message.id);
            }
            JsonSuccessResponse response = new JsonSuccessResponse();
            response.success = true;
            return response;
        });
    }

    private static <T> List<T> page(Call c, List<T> all) {
        Integer offset = c.qInt("offset");
        Integer max = c.qInt("max");
        int from = Math.min(all.size(), offset == null ? 0 : offset);
        int to = max == null || max <= 0 ? all.size() : Math.min(all.size(), from + max);
        return new ArrayList<>(all.subList(from, to));
    }

    private static List<CustomerMessage> customerMessages(Call c) {
        List<CustomerMessage> list = c.bank.currentCustomer(c.active()).messages;
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    static BankMessage bankMessage(Call c, String id) {
        for (BankMessage m : c.bank.seed.bankMessages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new BankError(404, "MESSAGE_NOT_FOUND", "Сообщение не найдено", "id");
    }

    private static List<MessageAttachment> bankAttachments(Call c) {
        List<MessageAttachment> all = new ArrayList<>();
        for (BankMessage m : c.bank.seed.bankMessages) {
            if (m.attachments != null) {
                all.addAll(m.attachments);
            }
        }
        return all;
    }

    private static MessageAttachment attachment(String id, List<MessageAttachment> all) {
        for (MessageAttachment a : all) {
            if (id.equals(a.id)) {
                return a;
            }
        }
        throw new BankError(404, "ATTACHMENT_NOT_FOUND", "Вложение не найдено", "id");
    }
}
