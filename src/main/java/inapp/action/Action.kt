/*
 * Base for actions, carrying the CtaAction each subclass passes in.
 */
package inapp.action

import app.action.CtaAction

abstract class Action(val actionType: CtaAction)
