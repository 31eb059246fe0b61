/*
 * Models one payment document that Simple XML maps to and from XML: each annotated field is an
 * optional attribute or child element, and the nested Fraud and ZhkkhInfo types hold sub-elements.
 * The string constants list the values the state, subState and operationType fields are expected
 * to carry, and getStateDescription turns a state into a Russian display label. Two payments are
 * equal when their id strings are equal, and natural ordering sorts by createDate with the largest
 * string first. The type is also Serializable and Cloneable.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Payment extends AbstractPayment implements Serializable,Comparable<Payment>,Cloneable
{
	/**
	 * State codes as they appear in the state attribute; code compares them with String equality,
	 * so the exact spelling and case matter.
	 */
	public static final String STATE_NEW_PAYEE = "new_payee";
	public static final String STATE_NEW = "new";
	public static final String STATE_PROCESSED = "processed";
	public static final String STATE_REJECTED = "rejected";
	public static final String STATE_EMAILSENT = "emailsent";	
	public static final String STATE_IMPORTED = "imported";
	public static final String STATE_REGISTERED = "registered";
	public static final String STATE_REGISTRY1 = "registry1";
	public static final String STATE_REGISTRY11 = "registry11";
	public static final String STATE_REGISTRY2 = "registry2";
    public static final String STATE_SIGNED = "signed";
    public static final String STATE_RECOGNIZED = "recognized";
    public static final String STATE_CANCELLED = "cancelled";
    public static final String STATE_NOT_PUBLISHED = "not_published";
    public static final String STATE_ACTIVE = "active";
    public static final String STATE_REJECTED_VK = "rejected_vk";
    public static final String STATE_PUBLISHED = "published";
    public static final String STATE_RETURNED = "returned";
    public static final String STATE_REVOKING = "revoking";
    public static final String STATE_REVOKED = "revoked";
    public static final String STATE_DRAFT = "draft";
    public static final String STATE_SCHEDULED = "scheduled";
    public static final String STATE_COMPLETED = "completed";
    public static final String STATE_ACCEPTED = "accepted";
    public static final String STATE_STANDING = "standing";
    public static final String STATE_STANDING_CARD = "standing_card";
    /**
     * This value is "sbp_pulled", while its name has no STATE_ prefix; getStateDescription still
     * treats it as a state.
     */
    public static final String SBP_PULLED = "sbp_pulled";
    public static final String STATE_NOT_RECOGNIZED = "not_recognized";
    public static final String STATE_FRAUD_PODFT = "fraud_podft";
    public static final String STATE_ACT_REQUIRED = "act_required";
    public static final String STATE_AUTH_REQUIRED = "auth_required";
    public static final String STATE_FORM_NEEDED = "form_needed";
    public static final String STATE_DRAFT_VK = "draft_vk";
    public static final String STATE_FRAUD_ERROR = "fraud_error";
    public static final String STATE_ACCEPTED_GC = "accepted_gc";
    public static final String STATE_CLARIFY_DETAILS = "clarify_details";
    /**
     * No case in getStateDescription handles this value, so it gets a null description.
     */
    public static final String STATE_EMAILSENT_200 = "200_sent";
	
    /**
     * Each QIWI state's label in getStateDescription carries a number in parentheses; the numbers
     * are shown here as the code has them.
     */
    public static final String STATE_CREATING_QIWI = "creating_qiwi";
	public static final String STATE_ADDED_QIWI = "added_qiwi";
	public static final String STATE_ACTIVE_QIWI = "active_qiwi";
	public static final String STATE_MODIFIED_QIWI ="modified_qiwi";
	public static final String STATE_DELETED_QIWI = "deleted_qiwi";

    public static final String STATE_EXECUTED = "executed";
	
	/**
	 * STATE_PODFT holds the same string as STATE_FRAUD_PODFT, so both resolve to the single
	 * "fraud_podft" case in getStateDescription; a second case label for it would not compile.
	 * STATE_EDITABLE_110 has no case and yields null.
	 */
	public static final String STATE_ON_CONTROL = "on_control",
			STATE_ON_CONSAID = "on_consaid",
			STATE_PODFT = "fraud_podft",
			STATE_EDITABLE_110 = "110_editable",
			STATE_DEACTIVATE_QIWI = "deactivate_qiwi",
			STATE_ON_AGREEMENT = "on_agreement",
			STATE_PARTLY_PROCESSED = "partly_processed",
			STATE_PROCESSED_TX = "processed_tx",
			STATE_ACCEPTED_TX = "accepted_tx",
			STATE_ACCEPTED_PS = "accepted_ps",
			STATE_ISSUE_GC = "issue_gc",
			STATE_RETURNED_IN_WORK = "returned_in_work",
			STATE_DELETED = "deleted",
			STATE_EDITABLE = "editable";

	/**
	 * Type discriminator string for payment documents.
	 */
	public static final String TYPE="payment";

    /**
     * Values for the subState attribute. Spell SUBSTATE_REGISTRY2_PROCESSEED as it stands, because
     * callers refer to it by that name.
     */
    public static final String SUBSTATE_IPG_PENDING = "ipg_pending",
							   SUBSTATE_REGISTRY2_PROCESSEED = "registry2_processed",
							   SUBSTATE_REGISTRY1_PROCESSED = "registry1_processed";

	/**
	 * Values for the operationType attribute.
	 */
	public static final String OPERATION_TYPE_INTERNAL_P2P = "internal_p2p",
								OPERATION_TYPE_EXTERNAL = "external",
								OPERATION_TYPE_PC_PAYMENT = "pc_payment",
								OPERATION_TYPE_BUDGETARY = "budgetary",
								OPERATION_TYPE_INTERNAL = "internal",
								OPERATION_TYPE_TRANSFER = "transfer";

	/**
	 * Returns a Russian label for a state code, or null when no case matches (for example
	 * "200_sent" or "110_editable"). A switch on a String throws NullPointerException when state
	 * is null, so check for null before calling this with a possibly missing state.
	 */
	public static String getStateDescription(String state)
	{
		// Several codes share a label: "accepted" and "sbp_pulled" both give "В обработке", and
		// "registered" and "accepted_ps" both give "Отправлен в банк", so the reverse lookup from
		// label to state is ambiguous.
		switch (state)
		{
			case STATE_NEW_PAYEE:
				return "В адрес нового контрагента";
			case STATE_NEW:
				return "Новый";
			case STATE_PROCESSED:
				return "Оплачен";
			case STATE_REJECTED:
				return "Отказан";
            case STATE_ACCEPTED:
                return "В обработке";
			case STATE_EMAILSENT:
				return "Отправлен";
			case STATE_IMPORTED:
				return "Импортирован";
			case STATE_REGISTERED:
				return "Отправлен в банк";
			case STATE_REGISTRY1:
				return "1-я картотека";
			case STATE_REGISTRY11:
				return "11-я картотека";
			case STATE_REGISTRY2:
				return "2-я картотека";
			// Both standing states fall through to one label.
			case STATE_STANDING:
			case STATE_STANDING_CARD:
				return "Отложен до поступления средств";
            case STATE_SIGNED:
                return "На подписи";
            case STATE_RECOGNIZED:
                return "Счет обработан (распознан)";
            case STATE_NOT_RECOGNIZED:
                return "Счет не обработан (не распознан)";
            case STATE_CANCELLED:
                return "Аннулирован";
            case STATE_NOT_PUBLISHED:
                return "Не опубликован";
            case STATE_ACTIVE:
            	return "Активен";
            case STATE_REJECTED_VK:
            	return "Отказан ВК";
            case STATE_PUBLISHED:
                return "Опубликован";
            case STATE_RETURNED:
                return "Возвращен";
            case STATE_REVOKING:
                return "Запрошен отзыв";
            case STATE_REVOKED:
                return "Отозван";
            case STATE_SCHEDULED:
				return "Запланирован";
			case STATE_DRAFT_VK:
				return "Принят ВК";
			case STATE_COMPLETED:
				return "Завершен";
			case STATE_FORM_NEEDED:
				return "Требуется анкета выгодоприобретателя";
			case STATE_ACT_REQUIRED:
				return "Требуется активация";
			case STATE_FRAUD_PODFT:
				return "На проверке";
            case SBP_PULLED:
                return "В обработке";
            case STATE_AUTH_REQUIRED:
                return "Требуется подтверждение";
            // Fraud errors and gift-card acceptance display the same label as emailsent.
            case STATE_FRAUD_ERROR:
                return "Отправлен";
            case STATE_ACCEPTED_GC:
                return "Отправлен";
            case STATE_DEACTIVATE_QIWI:
            	return "Отключается в QIWI(80)";
            case STATE_PROCESSED_TX:
                return "Неотображаемый документ, соответсвующий проводке";
            case STATE_ACCEPTED_TX:
            	return "В обработке в ТХ";
            case STATE_ACCEPTED_PS:
                return "Отправлен в банк";
            case STATE_ISSUE_GC:
                return "Готов к выдаче";
            case STATE_CLARIFY_DETAILS:
                return "Уточнить реквизиты";
            case STATE_DRAFT:
                return "Принят";
            case STATE_RETURNED_IN_WORK:
                return "Возвращен в работу";
            case STATE_DELETED:
            	return "Удален в АБС";
            case STATE_EDITABLE:
            	return "Создан";
			case STATE_CREATING_QIWI:
				return "Создается в QIWI(50)";
			case STATE_ADDED_QIWI:
				return "Добавлен в QIWI(10)";
			case STATE_ACTIVE_QIWI:
				return "Активен в QIWI(60)";
			case STATE_MODIFIED_QIWI:
				return "Изменяется в QIWI(150)";
			case STATE_DELETED_QIWI:
				return "Удален в QIWI(другие)";
			case STATE_ON_AGREEMENT:
                return"На согласовании";
			case STATE_PARTLY_PROCESSED:
				return"Частично оплачен";
			case STATE_ON_CONSAID:
				return"На рассмотрении";
			case STATE_ON_CONTROL:
				return"Доп. контроль";
			case STATE_EXECUTED:
				return"Обработан";
		}

		// Reached for any code the switch does not list, including mixed-case spellings such as
		// "NEW".
		return null;
	}

	/**
	 * Anti-fraud result inside the fraud element.
	 */
	@Root
	public static class Fraud implements Serializable
	{
		@Attribute(name="status",required=false)
		public String status;
		/**
		 * Simple XML makes an attribute required unless required=false is set, so reading a fraud
		 * element without afSuspend fails deserialization.
		 */
		@Attribute(name = "afSuspend")
		public Boolean afSuspend;
	}

	/**
	 * Extra details carried by the zhkkh_info element: identifying attributes plus an optional
	 * consumer with a name, INN and address. Every member is optional and stays null when absent.
	 */
	@Root
	public static class ZhkkhInfo implements Serializable
	{
		@Root
		public static class Consumer implements Serializable
		{
			@Root
			public static class Address implements Serializable
			{
				@Element(name="fias_code",required = false)
				public String fiasCode;
				
				@Element(name="placement",required = false)
				public String placement;
				
				@Element(name="apartment",required = false)
				public String apartment;
			}
			
			@Element(name="name",required = false)
			public String name;
			
			@Element(name="second_name",required = false)
			public String secondName;
			
			@Element(name="middle_name",required = false)
			public String middleName;
			
			@Element(name="inn",required = false)
			public String inn;
			
			@Element(name="address",required = false)
			public Address address;
		}

		@Attribute(name="type",required=false)
		public String type;

		@Attribute(name="document_id",required=false)
		public String documentId;
		
		@Attribute(name="perf_doc_number",required=false)
		public String perfDocNumber;
		
		@Attribute(name="personal_account",required=false)
		public String personalAccount;
		
		@Attribute(name="other_payment",required=false)
		public String otherPayment;
		
		@Attribute(name="single_personal_acc",required=false)
		public String singlePersonalAcc;
		
		@Attribute(name="pay_period",required=false)
		public String payPeriod;

		@Element(name="consumer",required=false)
		public Consumer consumer;
	}

	/**
	 * No-argument constructor that Simple XML uses to build instances when it reads XML.
	 */
	public Payment() {}
	
	/**
	 * Sets the four basic fields. date and amount are not declared in this class, so they are
	 * inherited from AbstractPayment. Every other field keeps its default: null for objects and
	 * false for the primitive booleans.
	 */
	public Payment(String paymentTypeId, String number, String date, Double amount)
	{
		super();
		this.paymentTypeId = paymentTypeId;
		this.number = number;
		this.date = date;
		this.amount = amount;
	}
	
	/**
	 * Has no Simple XML annotation, so XML reading and writing skip it; only code sets it. The
	 * same holds for formattedPayeeName, isSbp and sbpPetitionId.
	 */
	public String name;

	/**
	 * Holds one of the STATE_ codes above. Pass it to getStateDescription to get the display
	 * label.
	 */
	@Attribute(name="state",required=false)
	public String state;

	@Attribute(name="receipt_date",required=false)
	public String receiptDate;

	@Attribute(name="id",required=false)
	public String id;

	@Attribute(name="remote_id",required=false)
	public String remoteId;

	@Attribute(name="priority",required=false)
	public String priority;

	@Attribute(name="standing_priority",required=false)
	public String standingPriority;
	
	public String formattedPayeeName;

	@Element(name="message",required=false)
	public String message;

	@Attribute(name="charge_date",required=false)
	public String chargeDate;

	@Attribute(name="payment_type_id", required=false)
	public String paymentTypeId;

	@Attribute(name="payout_code",required=false)
	public String payoutCode;

	@Attribute(name = "origin", required=false)
	public String origin;

	@Attribute(name = "origin_system", required=false)
	public String originSystem;
	
	@Attribute(name = "standing_payment", required=false)
	public Boolean standingPayment;

	@Attribute(name = "operation_type", required=false)
	public String operationType;

	@Attribute(name = "payment_operation_type", required=false)
	public String paymentOperationType;

	@Attribute(name = "payment_kind", required=false)
	public String paymentKind;
	
	@Attribute(name="uip", required=false)
	public String uip;
	
	@Element(name="state_info", required=false)
	public String stateInfo;

	@Attribute(name = "is_fee",required=false)
	public Boolean isFee;

	@Attribute(name = "rejectAmount", required = false)
	public Double rejectAmount;
	
	@Attribute(name="number",required=false)
	public String number;
	
	@Attribute(name="linked_id",required=false)
	public String linkedId;
	
	@Attribute(name="schedule_date",required=false)
	public String scheduleDate;
	
	@Attribute(name="schedule_count", required=false)
	public Integer scheduleCount;
	
	@Attribute(name="balance", required=false)
	public Double balance;

	@Attribute(name="linked_type",required=false)
	public String linkedType;

	/**
	 * SBP details; null unless an sbp_data element is present.
	 */
	@Element(name="sbp_data",required=false)
	public SbpData sbpData;

	/**
	 * Defaults to false and is not filled from XML.
	 */
	public boolean isSbp = false;

	public String sbpPetitionId;

	@Element(name="send_emails", required=false)
	public String sendEmails;

	@Element(name="send_phones", required=false)
	public String sendPhones;

	@Attribute(name = "respondable", required=false)
	public Boolean respondable;
	
	@Attribute(name = "conto_checkbox", required=false)
	public Boolean contoCheckbox;

	@Attribute(name = "original_registry", required=false)
	public String originalRegistry;

	@Attribute(name = "from_gis_gmp", required=false)
	public String fromGisGmpPayment;

	/**
	 * Declared as primitive boolean, so an absent attribute leaves it false. The Boolean fields,
	 * by contrast, stay null, and code must check them for null before unboxing.
	 */
	@Attribute(name = "download_fields", required=false)
	public boolean downloadFields;
	
	@Attribute(name = "can_sign", required=false)
	public Boolean canSign;
	
	@Attribute(name = "can_make_periodic", required=false)
	public Boolean canMakePeriodic;

	@Attribute(name = "can_make_template", required=false)
	public Boolean canMakeTemplate;

	@Element(name = "fee", required=false)
	public Fee fee;

	@Attribute(name = "bank_system_id",required=false)
	public String bankSystemId;

	@Attribute(name = "total_amount",required=false)
	public Double totalAmount;

	@Attribute(name = "restAmount",required=false)
	public Double restAmount;

	/**
	 * Primitive as well, so it reads false when the attribute is missing.
	 */
	@Attribute(name = "acknowledgeByCustomer",required=false)
	public boolean acknowledgeByCustomer;

	@Attribute(name = "subState", required=false)
	public String subState;

	@Element(name = "preprocess", required=false)
	public Boolean preprocess;

	@Attribute(name = "clonable", required=false)
	public Boolean clonable;

	@Attribute(name = "create_date", required=false)
	public String createDate;

	/**
	 * Each signature entry is read from inside a signatures wrapper element; the list is null when
	 * the wrapper is absent.
	 */
	@ElementList(entry = "signature", name = "signatures", required=false)
	public List<Signature> signatures;

	@Element(name = "fraud", required=false)
	public Fraud fraud;

	/**
	 * Each entry is a field element inside a payment_fields wrapper.
	 */
	@ElementList(entry="field", name="payment_fields", required=false)
    public List<Field> paymentFields;
	
	@Element(name = "zhkkh_info", required = false)
	public ZhkkhInfo zhkkhInfo;

	@Element(name = "nds", required = false)
	public Nds nds;

	@Element(name="totalTaxAmount", required = false)
	public TotalTaxAmount totalTaxAmount;

	/**
	 * Equality rests only on id. The class check excludes subclasses, and id must be non-null on
	 * this instance, or id.equals throws NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Payment payment = (Payment) o;

		return id.equals(payment.id);

	}

	/**
	 * Consistent with equals because it hashes only id. It also throws on a null id, so add a
	 * payment to a HashSet or HashMap only after its id is set.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}

	/**
	 * Orders by createDate with a plain string comparison in reverse. For example, when this
	 * payment has "B" and p has "A", "A".compareTo("B") is negative, so this sorts first: larger
	 * strings come first. A null createDate on p throws NullPointerException. The order disagrees
	 * with equals, so two payments with different ids and the same createDate compare as 0.
	 */
	@Override
	public int compareTo(Payment p)
	{
		return p.createDate.compareTo(createDate);
	}

	/**
	 * Delegates to the superclass clone. Declaring Cloneable here keeps Object.clone from throwing
	 * CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
