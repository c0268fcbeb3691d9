/*
 * Produces a UserRealmHelper by calling UserRealmHelper.getInstance() each time it is invoked.
 */
package com.welsavo.ui.projectdetailspage

import app.repository.UserRealmHelper

object ProjectDetailsPageActivityUserRealmProducer: () -> UserRealmHelper {
    override fun invoke(): UserRealmHelper {
        return UserRealmHelper.getInstance()
    }
}
