package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

/**
 * fireAction opens MainActivity with the resource (a session is active), and fireApplication
 * opens InfoActivity with it, which starts the application first.
 */
class SbpaySettingStarterActivityRouter extends AbstractRouter<SbpaySettingStarterActivity> {

  SbpaySettingStarterActivityRouter(SbpaySettingStarterActivity host) {
    super(host);
  }

  void fireAction(ExternalResource resource) {
    Intent intent = MainActivity.getStartIntent(host, resource);
    host.startActivity(intent);
  }

  void fireApplication(ExternalResource resource) {
    Intent intent = InfoActivity.getStartIntent(host, resource);
    host.startActivity(intent);
  }
}
