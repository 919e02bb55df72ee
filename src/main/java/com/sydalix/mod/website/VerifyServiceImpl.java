/*
 * Checks a player's website verification code with WebsiteVerificationSession and turns its
 * boolean result into a success or failure Response carrying a localized label.
 */
package com.sydalix.mod.website;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.website.WebsiteVerificationSession;
import com.sydalix.mod.player.OnlinePlayer;

public class VerifyServiceImpl implements VerifyService {

  @Service
  private WebsiteVerificationSession websiteVerificationSession;

  @Override
  public Response verify(OnlinePlayer player, String code) {
    boolean verified = websiteVerificationSession.verify(player, code);

    // Any false result, whatever its cause, gets the same failure label.
    if (verified) {
      return ResponseFactory.success(I18n.getLabel("website.verification.completed"));
    }

    return ResponseFactory.fail(I18n.getLabel("website.verification.failed"));
  }
}
