package actions

import app.action.CtaAction

/** An action taken on an in-app view. */
class ActionEvent(val action: CtaAction)
