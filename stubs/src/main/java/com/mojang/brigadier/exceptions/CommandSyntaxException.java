// Stand-in for Brigadier: a command failure carrying a Message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) { this.message = message; }
    public String getMessage() { return message.getString(); }
}
