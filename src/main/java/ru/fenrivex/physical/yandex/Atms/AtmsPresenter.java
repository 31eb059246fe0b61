/*
 * Supplies the shared atms presenter logic with an API client and a LocationManager through an
 * injectable constructor.
 */
package ru.fenrivex.physical.yandex.Atms;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.AbstractAtmsPresenter;
import ru.cytanex.api.IsFrontApi;

public class AtmsPresenter extends AbstractAtmsPresenter<AtmsFragment> {
	@Inject
	AtmsPresenter(IsFrontApi isFrontApi, LocationManager locationManager) {
		super(isFrontApi, locationManager);
	}

	@Override
	protected boolean isServicesAvailable(Context context) {
		// Reports services as available without inspecting the context.
		return true;
	}
}
