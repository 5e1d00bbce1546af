/*
 * Payment request data where orderId, amount, title and body are fixed, extraData may be
 * reassigned, and scene changes only through setScene; PayRequestImpl is the concrete subclass.
 */
package app.state

internal abstract class PayRequest(
    val orderId: String,
    val amount: Int,
    val title: String,
    val body: String,
    private var scene: Int,
    var extraData: String
) {
    fun setScene(scene: Int) {
        this.scene = scene
    }

    internal class PayRequestImpl(
        orderId: String,
        amount: Int,
        title: String,
        body: String,
        scene: Int,
        extraData: String
    ) : PayRequest(orderId, amount, title, body, scene, extraData)
}
