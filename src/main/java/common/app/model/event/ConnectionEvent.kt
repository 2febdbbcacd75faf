package common.app.model.event

/**
 * 按摩器连接成功（true）或失败（false）
 */
class ConnectionEvent(val isConnected: Boolean)
