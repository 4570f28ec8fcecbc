/*
 * Instructions screen with one text item that the OK command flips between a short controls page
 * and a page on levels; the EXIT command returns to the main menu.
 */
package bomber;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class InstructionsForm extends Form implements CommandListener {

  BomberMidlet midlet;

  String currentText;
  String textMain =
      "Bombu izbacujete na taster 5."+
      " Sledeca bomba se moze izbaciti tek posto prethodna padne na zemlju.";
  String textDetail = "Srusite sve zgrade na nivou i preci cete na sledeci nivo, sa visim zgradama. Predjite svih 10 nivoa i zavrsili ste igru.";

  private StringItem textItem;

  public InstructionsForm(BomberMidlet d) {
    super("Uputstva");
    midlet = d;
    currentText = textMain;
    try {
      initItems();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initItems() throws Exception {
    // Created empty and filled before append, so the form shows the first page at once.
    textItem = new StringItem("", "");
    textItem.setText(textMain);
    append(textItem);
    setCommandListener(this);
    addCommand(new Command("Nazad", Command.EXIT, 1));
    addCommand(new Command("Dalje", Command.OK, 1));
  }

  public void commandAction(Command c, Displayable s) {
   if (c.getCommandType() == Command.EXIT) {
     midlet.showMainMenu();
   }
   if (c.getCommandType() == Command.OK) {
     // Any text other than the first page switches back to it, so repeated presses alternate
     // between the two pages.
     if (textItem.getText() == textMain)
       textItem.setText(textDetail);
     else
       textItem.setText(textMain);
   }

  }
}
