package com.selnedex.common.base

import com.os.soft.lztapp.core.util.ServerHost

class BaseServer {
  companion object {
    // read through the ServerHost setting, so a fixed platform host points at the configured server
    @JvmStatic
    var SERVER_IP = "https://127.0.0.1/"
      get() = ServerHost.rewrite(field)

  }
}
