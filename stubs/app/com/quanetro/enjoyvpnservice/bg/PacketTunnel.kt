/*
 * STAND-IN for the packet tunnel: the protocol client and tun2socks, native code that no registry
 * serves. It takes what the real client takes, but moves the raw IP packets between the TUN and
 * the server (host:port) as plain UDP datagrams, neither encrypted with password and method nor
 * split into connections, and counts the bytes it moves each way.
 */
package com.quanetro.enjoyvpnservice.bg

import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.concurrent.thread

class PacketTunnel(
    private val tun: ParcelFileDescriptor,
    val host: String,
    val port: Int,
    @Suppress("unused") private val password: String,
    @Suppress("unused") private val method: String,
) {
    @Volatile
    var txTotal = 0L
        private set

    @Volatile
    var rxTotal = 0L
        private set

    @Volatile
    private var running = false
    private val socket = DatagramSocket()

    fun start() {
        running = true
        thread(name = "PacketTunnel-out", isDaemon = true) {
            val input = FileInputStream(tun.fileDescriptor)
            val buffer = ByteArray(MTU)
            while (running) try {
                val read = input.read(buffer)
                if (read > 0) {
                    socket.send(DatagramPacket(buffer, read, InetSocketAddress(host, port)))
                    txTotal += read
                } else Thread.sleep(20)  // nothing queued in the TUN yet
            } catch (_: IOException) {
            } catch (_: InterruptedException) {
            }
        }
        thread(name = "PacketTunnel-in", isDaemon = true) {
            val output = FileOutputStream(tun.fileDescriptor)
            val packet = DatagramPacket(ByteArray(MTU), MTU)
            while (running) try {
                socket.receive(packet)
                output.write(packet.data, 0, packet.length)
                rxTotal += packet.length
            } catch (_: IOException) {
            }
        }
    }

    fun stop() {
        running = false
        socket.close()
    }

    companion object {
        const val MTU = 1500
    }
}
