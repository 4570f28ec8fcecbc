/*
 * Main menu list that routes each selection to the matching midlet screen. Items 0 to 5 are fixed;
 * the continue item at index 6 exists only while a game is paused, added by addContinueItem and
 * deleted by removeContinueItem.
 */
package bomber;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener {

  BomberMidlet midlet;

  public MainMenu(BomberMidlet m) {
    super("Bombarder",Choice.IMPLICIT);
    midlet = m;
    try {
      initCommands();
      GameCanvas.score =0;
      populateItems();
    }
     catch (Exception e){
       e.printStackTrace();
    }
  }

  private void initCommands() throws Exception {
    this.setCommandListener(this);
    addCommand(new Command("Izlazak", Command.EXIT, 1));
  }

  public void commandAction(Command c, Displayable s) {
    if (c.getCommandType() == Command.EXIT) {
      // Exit goes through the credits screen in exit mode, which closes the application itself.
      midlet.showExitCredits();
    }
    if ( (c == List.SELECT_COMMAND)) {
      switch (getSelectedIndex()) {
        case 0:
          // A new game discards the paused one, so its continue item is removed first.
          if (midlet.resumable)
            removeContinueItem();
          midlet.startNewGame();
          break;

        case 1:
          midlet.showDifficulty();
          break;

        case 2:
          midlet.showCredits();
          break;
        case 3: // Scores
      midlet.showHighScores();
          break;
         case 4:
         midlet.showInstructions();
         break;
         case 5:
         midlet.showSettings();
         break;
        case 6:
          midlet.continueGame();
          break;

      }
      System.gc();
    }

  }

  public void populateItems() {
    append("Nova igra", null);
    append("Tezina", null);
    append("O igri", null);
    append("Top Lista", null);
    append("Uputstva", null);
    append("Podesavanja", null);
  }

  void addContinueItem() {
    append("Nastavi", null);

  }

  void removeContinueItem() {
    try {
      // Index 6 is the continue item; when it is absent the exception is swallowed, so calling
      // this twice is harmless.
      delete(6);
    }
    catch (Exception e) {
    }
  }

}
