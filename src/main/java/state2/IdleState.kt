package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions

/** No connection and none wanted: the manager's first state, and the one after a logout. */
object IdleState : ChatConnectionState {
    override fun connect2(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect2(context, userHandler)
        context.changeState2(ConnectingState(userHandler))
    }

    override fun disconnect2(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect2(context, handler)
        context.runOnHighPriority { handler?.onComplete() }
    }
}
