/*
 * Gson-mapped registration request body with names, mobile phone, email and a guid, all strings
 * and all set at construction.
 */
package ru.cytanex.apijson.user.http.requests;

import com.google.gson.annotations.SerializedName;

public class UserRegistrationRequest {
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("secondName")
    public String secondName;
    @SerializedName("phoneMobile")
    public String phoneMobile;
    @SerializedName("email")
    public String email;
    @SerializedName("guid")
    public String guid;

    /**
     * The parameters follow the field order: lastName comes before secondName, and phoneMobile
     * before email. Swapping them would silently send the values under the wrong keys.
     */
    public UserRegistrationRequest(String firstName, String lastName, String secondName, String phoneMobile, String email, String guid) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.secondName = secondName;
        this.phoneMobile = phoneMobile;
        this.email = email;
        this.guid = guid;
    }
}
