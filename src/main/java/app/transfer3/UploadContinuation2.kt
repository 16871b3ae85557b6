package app.transfer3
