package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root
public class ViewPaymentResponse implements Serializable {
}
