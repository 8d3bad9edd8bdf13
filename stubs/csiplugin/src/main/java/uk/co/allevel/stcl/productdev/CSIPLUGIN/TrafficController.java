package uk.co.allevel.stcl.productdev.CSIPLUGIN;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the traffic signal controller on the handset link (a device). It answers each
 * command from a reply file that the user writes, one "command -> reply" a line, with \r, \n and
 * \\ written as escapes; lines starting with # are comments. A command listed more than once
 * answers with its replies in turn, starting again after the last. A command not in the file gets
 * no answer.
 */
public class TrafficController {
  private static final String SEPARATOR = " -> ";

  private final Map<String, List<String>> replies = new HashMap<String, List<String>>();
  private final Map<String, Integer> nextReply = new HashMap<String, Integer>();

  public TrafficController(String replyFile) {
    try {
      for (String line : Files.readAllLines(Paths.get(replyFile), StandardCharsets.UTF_8)) {
        int separator = line.indexOf(SEPARATOR);
        if (line.startsWith("#") || separator < 0) {
          continue;
        }
        String command = unescape(line.substring(0, separator));
        if (!replies.containsKey(command)) {
          replies.put(command, new ArrayList<String>());
        }
        replies.get(command).add(unescape(line.substring(separator + SEPARATOR.length())));
      }
    } catch (IOException e) {
      System.out.println("Controller stand-in: cannot read reply file " + replyFile + ": " + e);
    }
  }

  /**
   * The next reply to the command, or an empty string for a command not in the file.
   */
  public synchronized String reply(String command) {
    List<String> answers = replies.get(command);
    if (answers == null) {
      return "";
    }
    int index = nextReply.containsKey(command) ? nextReply.get(command) : 0;
    nextReply.put(command, (index + 1) % answers.size());
    return answers.get(index);
  }

  private static String unescape(String text) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length()) {
        char escaped = text.charAt(++i);
        c = escaped == 'r' ? '\r' : escaped == 'n' ? '\n' : escaped;
      }
      result.append(c);
    }
    return result.toString();
  }
}
