/*
 * Returns lastFilledAt plus fill_cooldown_time seconds converted to milliseconds; the default of
 * 120 adds 120000.
 */
package adapters

class FillCooldownCalculator(val cooldownOwner: CooldownOwner) : () -> Long {
    override fun invoke(): Long = cooldownOwner.lastFilledAt + 1000 * (cooldownOwner.config.remoteSettings.get(
        "fill_cooldown_time", 120
    ) as Number).toInt().toLong()
}
