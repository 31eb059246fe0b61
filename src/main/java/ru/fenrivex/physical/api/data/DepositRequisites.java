/*
 * Copies an account's bank requisites out of an AccountRequisitesResponse into one mutable object
 * and adds an English name that the response does not carry. Every field is filled only in the
 * constructor.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.http.AccountRequisitesResponse;

public class DepositRequisites {

	public String customerName;
	public String accountName;
	public String bank;
	public String inn;
	public String bic;
	public String kpp;
	public String customerAddress;
	public String settlementAccount;
	public String corrAccount;
	public String okpo;
	public AccountRequisitesResponse.TariffPlan tariffPlan;
	public String englishName;


	/**
	 * Copies each field as is, nulls included. tariffPlan is the same object the response holds.
	 */
	public DepositRequisites(AccountRequisitesResponse requisites, String englishName) {
		this.customerName = requisites.customerName;
		this.accountName = requisites.accountName;
		this.bank = requisites.bank;
		this.inn = requisites.inn;
		this.bic = requisites.bic;
		this.kpp = requisites.kpp;
		this.customerAddress = requisites.customerAddress;
		this.settlementAccount = requisites.settlementAccount;
		this.corrAccount = requisites.corrAccount;
		this.okpo = requisites.okpo;
		this.tariffPlan = requisites.tariffPlan;
		this.englishName = englishName;
	}
}
