package state2

import app.callback.CompletionHandler
import app.callback.UserHandler
import app.connection.ConnectionStateActions

/** No connection and none wanted: the manager's first state, and the one after a logout. */
object IdleState : ChatConnectionState {
    override fun connect(context: ConnectionStateActions, userHandler: UserHandler?) {
        super.connect(context, userHandler)
        context.changeState(ConnectingState(userHandler))
    }

    override fun disconnect(context: ConnectionStateActions, handler: CompletionHandler?) {
        super.disconnect(context, handler)
        context.runOnHighPriority { handler?.onComplete() }
    }
}
