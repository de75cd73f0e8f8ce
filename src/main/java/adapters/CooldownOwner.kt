package adapters

/** A placement's last fill and the settings its fill cooldown is read from. */
class CooldownOwner(var lastFilledAt: Long, val config: Config) {
    /**
     * The settings are chained, so keys missing here fall back.
     */
    class Config(val remoteSettings: ChainedConfig)
}
