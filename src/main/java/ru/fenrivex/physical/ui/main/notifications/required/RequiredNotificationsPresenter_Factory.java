/*
 * Builds RequiredNotificationsPresenter instances: get takes a new JsonApi from the provider on
 * each call and passes it to the constructor, and newInstance does the same with a JsonApi given
 * directly.
 */
package ru.fenrivex.physical.ui.main.notifications.required;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class RequiredNotificationsPresenter_Factory implements Factory<RequiredNotificationsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public RequiredNotificationsPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public RequiredNotificationsPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static RequiredNotificationsPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new RequiredNotificationsPresenter_Factory(jsonApiProvider);
  }

  public static RequiredNotificationsPresenter newInstance(JsonApi jsonApi) {
    return new RequiredNotificationsPresenter(jsonApi);
  }
}
