package com.gartalia.baselibrary.socket

class SocketClient
