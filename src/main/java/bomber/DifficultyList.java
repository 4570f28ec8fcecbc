/*
 * Menu of three ranks that sets the game's difficulty and then returns to the main menu. Each
 * choice writes the shared jet's speed, the static difficulty and the midlet's rank label
 * together, so the three stay in step.
 */
package bomber;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class DifficultyList extends List implements CommandListener {

     BomberMidlet midlet;

  public DifficultyList(BomberMidlet d) {
    super("Izaberi cin",Choice.IMPLICIT);

      midlet = d;
    try{initCommands();
    populateRanks();} catch (Exception e){e.printStackTrace();}
  }

   private void initCommands() throws Exception{
    this.setCommandListener(this);
    addCommand(new Command("Ponisti", Command.BACK, 1));
  }

  public void commandAction(Command c,Displayable s){
      if (c.getCommandType() == Command.BACK) { midlet.showMainMenu();}

      if ( (c == List.SELECT_COMMAND)){
        // Index follows populateRanks order: 0 gives speed 3 and difficulty 1, 1 gives 4 and 2, 2
        // gives 5 and 3; difficulty is also the per-frame score increment of a burning building.
        switch (getSelectedIndex()){

          case 0:
          midlet.startCanvas.jet.speed = 3;
          BomberMidlet.difficulty = 1;
          midlet.rankLabel = "Por.";
          break;

          case 1:
          midlet.rankLabel = "Kap.";
          midlet.startCanvas.jet.speed = 4;
          BomberMidlet.difficulty = 2;
          break;

          case 2:
          midlet.rankLabel = "Puk.";
          midlet.startCanvas.jet.speed = 5;
          BomberMidlet.difficulty = 3;
          break;
        }
        midlet.showMainMenu();
        System.gc(); }

  }

      public void populateRanks(){
            append("Porucnik", null);
            append("Kapetan", null);
            append("Pukovnik", null);
      }


}
