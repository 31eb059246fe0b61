/*
 * Request carrying login credentials and device details: eight optional string attributes (login,
 * password, app_id, application_id, token, install_id, mkey_hash and sign_method) plus a
 * device_params list of param entries. Builder sets them on one instance, and build returns that
 * instance itself, so a second build gives the same object. Only the fields a caller sets are
 * written, because null optional attributes and lists are left out.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.DeviceParam;

@Root
public class CreateIsFrontSessionRequest implements Serializable {
    @Attribute(name = "login", required = false)
    public String login;

    @Attribute(name = "password", required = false)
    public String password;

    /**
     * app_id and application_id are separate attributes with separate setters; setting one does
     * not fill the other.
     */
    @Attribute(name = "app_id", required = false)
    public String appId;

    @Attribute(name = "application_id", required = false)
    public String applicationId;

    @Attribute(name = "token", required = false)
    public String token;

    @Attribute(name = "install_id", required = false)
    public String installId;

    @Attribute(name = "mkey_hash", required = false)
    public String mkeyHash;

    @Attribute(name = "sign_method", required = false)
    public String signMethod;

    @ElementList(name = "device_params", entry = "param", required = false)
    public List<DeviceParam> deviceParams;

    public static class Builder {
        private final CreateIsFrontSessionRequest request = new CreateIsFrontSessionRequest();

        public Builder setLogin(String login) {
            request.login = login;
            return this;
        }

        public Builder setPassword(String password) {
            request.password = password;
            return this;
        }

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            request.applicationId = applicationId;
            return this;
        }

        public Builder setToken(String token) {
            request.token = token;
            return this;
        }

        public Builder setInstallId(String installId) {
            request.installId = installId;
            return this;
        }

        public Builder setMkeyHash(String mkeyHash) {
            request.mkeyHash = mkeyHash;
            return this;
        }

        public Builder setSignMethod(String signMethod) {
            request.signMethod = signMethod;
            return this;
        }

        /**
         * The list is stored as passed, not copied, so later changes to it appear in the request.
         */
        public Builder setDeviceParams(List<DeviceParam> deviceParams) {
            request.deviceParams = deviceParams;
            return this;
        }

        public CreateIsFrontSessionRequest build() {
            return request;
        }
    }
}
