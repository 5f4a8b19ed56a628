package com.selnedex.common.base

class BaseServer {
  companion object {
    var SERVER_IP = "https://127.0.0.1/"

  }
}
